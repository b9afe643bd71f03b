/*
 * May throw IOException, so a token failure reaches the caller unwrapped.
 */
package tasks;

import java.io.IOException;

/**
 * Turns a completed task into a value.
 */
public interface TaskContinuation {
    Object awaitToken(TaskResult task) throws IOException;
}
