/*
 * Holds the two columns QueryFunction reads for each row: the transport name and the timestamp in
 * milliseconds.
 */
package events;

/**
 * One row of the events table.
 */
public final class PersistedEvent {
    public final String transportName;
    public final long timestampMs;

    public PersistedEvent(String transportName, long timestampMs) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
    }
}
