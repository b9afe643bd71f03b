/*
 * All fields start as false or null, so a new task reads as incomplete.
 */
package tasks;

/**
 * The state of an asynchronous task. Readers and writers hold lock.
 */
public final class TaskResult {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;
}
