package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play measurement runtime's array value (not served here). j() is the length
 * and k(i) the element at i; a missing element is the undefined value.
 */
public final class d_2 extends n_2 {
    public final ArrayList<n_2> elements;

    public d_2(List<n_2> elements) {
        this.elements = new ArrayList<>(elements);
    }

    public int j() {
        return elements.size();
    }

    public n_2 k(int index) {
        if (index < 0 || index >= elements.size() || elements.get(index) == null) {
            return n_2.n;
        }
        return elements.get(index);
    }

    /** The number form of the string form: [] is 0, [7] is 7, [1,2] is NaN. */
    @Override
    public Double g() {
        return new q_2(d()).g();
    }

    /** The elements joined with ","; undefined and null elements give empty text. */
    @Override
    public String d() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < j(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            n_2 element = k(i);
            if (!(element instanceof r_2) && !(element instanceof l_2)) {
                builder.append(element.d());
            }
        }
        return builder.toString();
    }

    @Override
    public Boolean f() {
        return true;
    }
}
