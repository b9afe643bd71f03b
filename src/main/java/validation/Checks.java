/*
 * Static-only helper: the private constructor blocks instances, and checkState returns quietly
 * when the expression holds.
 */
package validation;

public final class Checks {
    private Checks() {
    }

    /**
     * Throws IllegalStateException with the message when the state is not as expected.
     */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
