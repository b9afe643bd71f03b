/*
 * Has a single abstract method, so a lambda can implement it, as the upload test does.
 */
package scheduling;

import events.PersistedEvent;

/**
 * Schedules the upload of a persisted event. attemptNumber counts the tries so far; force asks
 * for a schedule even when one is already pending.
 */
public interface Scheduler {
    void schedule(PersistedEvent event, int attemptNumber, boolean force);
}
