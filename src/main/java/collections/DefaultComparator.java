/*
 * One shared natural-order comparator; comparing elements that are not Comparable with it throws
 * ClassCastException.
 */
package collections;

import java.util.Comparator;

/**
 * The natural-ordering comparator, which a sorted collection without a comparator uses.
 */
public final class DefaultComparator {
    public static final Comparator INSTANCE = Comparator.naturalOrder();
}
