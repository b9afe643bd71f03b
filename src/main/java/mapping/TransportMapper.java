/*
 * Static mapping from a held transport to a task.
 */
package mapping;

import tasks.TaskResult;
import tasks.TaskSource;
import transport.TransportHolder;

public final class TransportMapper {
    private TransportMapper() {
    }

    /**
     * A task already completed with the holder's transport.
     */
    public static TaskResult map(TransportHolder holder) {
        // setResult runs before the task is returned, so no caller ever sees it pending.
        TaskSource source = new TaskSource();
        source.setResult(holder.transport);
        return source.task;
    }
}
