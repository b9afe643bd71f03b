/*
 * setResult writes result and complete together under the task's lock, so a reader holding that
 * lock sees both or neither.
 */
package tasks;

/**
 * The producer's side of a task: completes it with a result.
 */
public final class TaskSource {
    public final TaskResult task = new TaskResult();

    public void setResult(Object result) {
        synchronized (task.lock) {
            task.result = result;
            task.complete = true;
        }
    }
}
