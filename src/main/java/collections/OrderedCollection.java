package collections;

/**
 * Elements that iterate in the order of a comparator.
 */
public interface OrderedCollection extends Iterable {
}
