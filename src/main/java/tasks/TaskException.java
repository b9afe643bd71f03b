/*
 * Unchecked, so a checked cause can cross methods that declare no throws.
 */
package tasks;

/**
 * Wraps the exception a task failed with when it cannot be thrown as it is.
 */
public final class TaskException extends RuntimeException {
    public TaskException(Exception cause) {
        super(cause);
    }
}
