/*
 * An immutable pair of a reason code, as in EventReason.code, and its count.
 */
package metrics;

/**
 * One row of log_event_dropped: how many events of a log source were dropped for one reason.
 */
public final class DroppedCount {
    public final int reason;
    public final long count;

    public DroppedCount(int reason, long count) {
        this.reason = reason;
        this.count = count;
    }
}
