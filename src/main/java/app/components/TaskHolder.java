/*
 * A one-field carrier that lets a task source travel with ActionHandler to the point where it is
 * completed.
 */
package app.components;

import tasks.TaskSource;

/**
 * Holds the source of a task that ActionHandler kind 2 completes (with no result) once the task it
 * waits on has completed.
 */
public final class TaskHolder {
    public final TaskSource taskSource;

    public TaskHolder(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
