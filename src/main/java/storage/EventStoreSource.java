package storage;

/**
 * The event store seen as the source of persisted events (to clean up and to schedule).
 * EventDatabase is the one implementation.
 */
public interface EventStoreSource {
}
