/*
 * Single method with no parameters, returning an untyped value.
 */
package sync;

/**
 * A callback run with no argument; also the consent request's success listener.
 */
public interface Listener {
    Object run();
}
