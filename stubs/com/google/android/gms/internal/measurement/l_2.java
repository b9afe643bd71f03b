package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play measurement runtime's null value (not served here). Every instance equals
 * every other.
 */
public final class l_2 extends n_2 {
    @Override
    public Double g() {
        return 0.0d;
    }

    @Override
    public String d() {
        return "null";
    }

    @Override
    public Boolean f() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof l_2;
    }

    @Override
    public int hashCode() {
        return 2;
    }
}
