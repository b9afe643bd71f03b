package transport;

/**
 * The successful result handed to ActionHandler.toTransport; the mapping does not read it.
 */
public final class TransportItem {
}
