package storage;

/**
 * The event store seen as the keeper of the dropped-event counters and the last metrics upload
 * time. EventDatabase is the one implementation.
 */
public interface EventStoreHolder {
}
