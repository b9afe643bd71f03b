/*
 * No equals or hashCode is defined, so two keys made with the same type are still different keys.
 */
package inject;

/**
 * A key for a component the container keeps beyond its type, such as one Executor among several.
 * Keys are told apart by identity; type is the class of the component it names.
 */
public final class ComponentContainer {
    public final Class type;

    public ComponentContainer(Class type) {
        this.type = type;
    }
}
