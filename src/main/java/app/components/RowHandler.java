/*
 * Reads event-store cursor rows inside the database's query callbacks. In kind 8 it groups
 * dropped-event rows by log source into the shared map and reads the last metrics upload time from
 * the single global state row. It then builds a DroppedEventSummary that spans from that time to
 * now and also stores it in the caller's holder.
 */
package app.components;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import holders.ValueHolder;
import metrics.DroppedCount;
import metrics.DroppedEventSummary;
import storage.EventDatabase;
import storage.EventStoreCallback;

/**
 * Reads cursor rows for the event store; kind 8, the one in use, reads the log_event_dropped rows
 * (log_source, reason, events_dropped_count) into a DroppedEventSummary.
 */
public final class RowHandler implements EventStoreCallback {
    public final EventDatabase store;
    public final HashMap<String, List<DroppedCount>> bySource;
    public final ValueHolder holder;
    public final int kind;

    public RowHandler(EventDatabase store, HashMap<String, List<DroppedCount>> bySource, ValueHolder holder, int kind) {
        this.store = store;
        this.bySource = bySource;
        this.holder = holder;
        this.kind = kind;
    }

    /**
     * Groups the rows by log source, then closes the window at the clock's time, opened at the
     * last metrics upload. The summary is also left in the holder.
     */
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            // Column order matters: index 0 is the source, 1 is the reason read as an int, and 2
            // is the count read as a long.
            String logSource = cursor.getString(0);
            List<DroppedCount> counts = bySource.get(logSource);
            // A source seen for the first time gets a new list. For example, rows for sources A,
            // B, A give A two entries and B one.
            if (counts == null) {
                counts = new ArrayList<>();
                bySource.put(logSource, counts);
            }
            counts.add(new DroppedCount(cursor.getInt(1), cursor.getLong(2)));
        }
        long lastUpload = (Long) EventDatabase.useCursor(
            store.getDatabase().rawQuery(
                "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
            stateInput -> {
                // The store creates this table with its one row.
                Cursor state = (Cursor) stateInput;
                state.moveToFirst();
                return state.getLong(0);
            });
        DroppedEventSummary summary = new DroppedEventSummary(bySource, lastUpload, store.clock.getTime());
        holder.value = summary;
        return summary;
    }
}
