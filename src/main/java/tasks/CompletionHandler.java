/*
 * Receives the whole task, so its outcome is read from the task itself.
 */
package tasks;

/**
 * Called once a task has completed, whatever its outcome.
 */
public interface CompletionHandler {
    void onComplete(TaskResult task);
}
