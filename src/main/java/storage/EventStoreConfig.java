/*
 * Immutable holder of the age limit, in milliseconds, that EventDatabase keeps as its config.
 */
package storage;

public final class EventStoreConfig {
    // Events stamped more than maxAge milliseconds before the clock's time are cleaned up.
    public final long maxAge;

    public EventStoreConfig(long maxAge) {
        this.maxAge = maxAge;
    }
}
