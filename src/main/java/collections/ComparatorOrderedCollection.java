/*
 * Copies the given elements into its own list and sorts that list once with comparator. Iteration
 * therefore follows comparator order, and later changes to the source collection do not show.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * A copy of some elements, kept sorted by comparator.
 */
public final class ComparatorOrderedCollection implements OrderedCollection {
    public final Comparator comparator;
    public final ArrayList elements;

    public ComparatorOrderedCollection(Comparator comparator, Collection elements) {
        this.comparator = comparator;
        this.elements = new ArrayList(elements);
        this.elements.sort(comparator);
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }
}
