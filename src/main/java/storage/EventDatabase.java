/*
 * Keeps three tables in one SQLite file: events, per-source dropped counts and a one-row upload
 * stamp. It offers two helpers: useCursor closes a cursor after reading, and runInTransaction
 * wraps work so that it commits only if the callback returns. recordDropped builds on
 * runInTransaction to upsert a counter, trying an update first and inserting only when no row
 * matched. The clock stamps the state row at creation; config is kept for callers, and nothing
 * here reads it.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import metrics.EventReason;

/**
 * The SQLite event store: persisted events, the counters of dropped events per log source and
 * reason, and the time of the last metrics upload.
 */
public final class EventDatabase extends SQLiteOpenHelper implements EventStoreHolder, EventStoreSource {
    public static final String DATABASE_NAME = "events.db";

    public final Clock clock;
    public final EventStoreConfig config;

    public EventDatabase(Context context, Clock clock, EventStoreConfig config) {
        // Version 1 with no cursor factory; the first getWritableDatabase call creates the file
        // and runs onCreate.
        super(context, DATABASE_NAME, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Events have no key column; rows differ only by timestamp and transport name.
        db.execSQL("CREATE TABLE events (timestamp_ms INTEGER, transport_name TEXT)");
        // No unique constraint exists here; recordDropped keeps one row per log source and reason
        // by updating before it inserts.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        // The state table holds one row from the start, so the upload stamp has a row to update.
        db.execSQL(
            "INSERT INTO global_log_event_state (last_metrics_upload_ms) VALUES (?)",
            new Object[]{clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // Every caller goes through getWritableDatabase, which opens the file (creating it via
        // onCreate when needed) and hands back the helper's cached connection afterwards.
        return getWritableDatabase();
    }

    /**
     * Hands the cursor to the callback and closes it afterwards, whether the callback returns or
     * throws.
     */
    public static Object useCursor(Cursor cursor, EventStoreCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            // In finally, so a callback that throws still releases the cursor before the exception
            // propagates.
            cursor.close();
        }
    }

    /**
     * Runs the callback over the database in one transaction; it commits only when the callback
     * returns.
     */
    public Object runInTransaction(EventStoreCallback callback) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = callback.apply(database);
            // Marked only after apply returns; if apply throws, the flag is never set and
            // endTransaction rolls back everything the callback wrote.
            database.setTransactionSuccessful();
            return result;
        } finally {
            // Runs on both paths: it commits when marked successful and rolls back otherwise.
            database.endTransaction();
        }
    }

    /**
     * Adds count to the dropped-event counter of the log source and reason, starting the counter
     * when there is none yet.
     */
    public void recordDropped(int count, EventReason reason, String logSource) {
        // Both statements run in one transaction, so an SQL error in the insert leaves the counter
        // table as it was.
        runInTransaction(input -> {
            SQLiteDatabase database = (SQLiteDatabase) input;
            SQLiteStatement update = database.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?");
            update.bindLong(1, count);
            update.bindString(2, logSource);
            // The reason is matched and stored by its numeric code, not by the enum itself.
            update.bindLong(3, reason.code);
            // executeUpdateDelete returns the rows changed, and zero means no counter yet. For
            // example, the first 2 drops for source a insert a row with 2, and a later drop of 1
            // updates it to 3.
            if (update.executeUpdateDelete() == 0) {
                SQLiteStatement insert = database.compileStatement(
                    "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count)"
                        + " VALUES (?, ?, ?)");
                insert.bindString(1, logSource);
                insert.bindLong(2, reason.code);
                insert.bindLong(3, count);
                insert.executeInsert();
            }
            // Returns null because recordDropped needs no value out of the transaction.
            return null;
        });
    }
}
