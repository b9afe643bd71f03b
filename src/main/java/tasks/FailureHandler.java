/*
 * Gets the failure as an Exception rather than a Throwable, and returns nothing.
 */
package tasks;

/**
 * Called when a task or request fails.
 */
public interface FailureHandler {
    void onError(Exception e);
}
