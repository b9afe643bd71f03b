package com.google.android.gms.internal.measurement;

import java.util.HashMap;

/**
 * Stand-in for the Play measurement runtime's map value (not served here). u holds the entries;
 * a(key) reads one, a missing key giving the undefined value.
 */
public final class k_2 extends n_2 {
    public final HashMap<String, n_2> u = new HashMap<>();

    public n_2 a(String key) {
        n_2 value = u.get(key);
        return value != null ? value : n_2.n;
    }

    @Override
    public Double g() {
        return Double.NaN;
    }

    @Override
    public String d() {
        return "[object Object]";
    }

    @Override
    public Boolean f() {
        return true;
    }
}
