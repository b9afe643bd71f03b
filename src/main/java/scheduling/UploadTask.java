/*
 * Pairs the event source with a scheduler; both fields are final, so one task always loads from
 * and schedules into the same pair.
 */
package scheduling;

import storage.EventStoreSource;

/**
 * What ActionHandler's upload-scheduling kind works on: the store the events are loaded from and
 * the scheduler each one is handed to.
 */
public final class UploadTask {
    public final EventStoreSource store;
    public final Scheduler scheduler;

    public UploadTask(EventStoreSource store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
