/*
 * Holds the throwable of a failed result, fixed at construction.
 */
package results;

/**
 * A failed result: the exception it carries.
 */
public final class Result {
    public final Throwable exception;

    public Result(Throwable exception) {
        this.exception = exception;
    }
}
