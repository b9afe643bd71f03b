/*
 * Runs one raw query on the given SQLiteDatabase and turns every row into a PersistedEvent,
 * reading column 0 as the transport name and column 1 as the timestamp. EventDatabase.useCursor
 * receives the cursor and the row mapper, and its result is returned as is. The mapper returns an
 * empty list for an empty table.
 */
package query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import events.PersistedEvent;
import storage.EventDatabase;
import storage.EventStoreCallback;

/**
 * A query run over the event database. kind 24, the one in use, loads every persisted event.
 */
public final class QueryFunction implements EventStoreCallback {
    public final int kind;

    public QueryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        return EventDatabase.useCursor(
            database.rawQuery("SELECT transport_name, timestamp_ms FROM events", new String[0]),
            cursorInput -> {
                Cursor cursor = (Cursor) cursorInput;
                ArrayList<PersistedEvent> events = new ArrayList<>();
                // moveToNext starts before the first row, so the loop visits each row once, in the
                // order the query returns them.
                while (cursor.moveToNext()) {
                    events.add(new PersistedEvent(cursor.getString(0), cursor.getLong(1)));
                }
                return events;
            });
    }
}
