/*
 * Keeps the transport as an untyped object, fixed at construction.
 */
package transport;

/**
 * Holds the transport a success handler carries on with.
 */
public final class TransportHolder {
    public final Object transport;

    public TransportHolder(Object transport) {
        this.transport = transport;
    }
}
