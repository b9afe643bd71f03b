/*
 * Wraps one EventStoreHolder, fixed at construction; in the upkeep test the event database itself
 * is that store.
 */
package scheduling;

import storage.EventStoreHolder;

/**
 * What ActionHandler kind 13 works on after a metrics upload: the store whose dropped counters
 * are cleared and whose upload time is stamped.
 */
public final class SchedulerHolder {
    public final EventStoreHolder store;

    public SchedulerHolder(EventStoreHolder store) {
        this.store = store;
    }
}
