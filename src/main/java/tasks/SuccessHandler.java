/*
 * Chains work: a TaskResult, not a plain value, carries the pipeline on.
 */
package tasks;

/**
 * Called with a task's successful result; returns the task that carries the work on.
 */
public interface SuccessHandler {
    TaskResult toTransport(Object object);
}
