package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play measurement runtime's undefined value (not served here). Every instance
 * equals every other.
 */
public final class r_2 extends n_2 {
    @Override
    public Double g() {
        return Double.NaN;
    }

    @Override
    public String d() {
        return "undefined";
    }

    @Override
    public Boolean f() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof r_2;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
