/*
 * A lambda can implement it, letting tests move time by hand.
 */
package storage;

/**
 * The event store's time source, in milliseconds.
 */
public interface Clock {
    long getTime();
}
