/*
 * There is one constant; its code is 1 while its ordinal is 0, so store and compare the code.
 */
package metrics;

/**
 * Why events were dropped. code is the value kept in log_event_dropped.reason.
 */
public enum EventReason {
    MESSAGE_TOO_OLD(1);

    public final int code;

    EventReason(int code) {
        this.code = code;
    }
}
