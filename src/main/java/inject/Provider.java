/*
 * get returns Object, so callers cast it to the component type they expect.
 */
package inject;

/**
 * Gives a component when asked, not when the provider is made.
 */
public interface Provider {
    Object get();
}
