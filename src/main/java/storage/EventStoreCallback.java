/*
 * Untyped in and out; each caller casts to Cursor or SQLiteDatabase itself.
 */
package storage;

/**
 * One step of work over the event store: given a cursor or a database, returns what it read.
 */
public interface EventStoreCallback {
    Object apply(Object input);
}
