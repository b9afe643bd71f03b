package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play measurement runtime's boolean value (not served here).
 */
public final class e_2 extends n_2 {
    public final Boolean value;

    public e_2(Boolean value) {
        this.value = value;
    }

    /** true is 1, false is 0. */
    @Override
    public Double g() {
        return value ? 1.0d : 0.0d;
    }

    @Override
    public String d() {
        return value.toString();
    }

    @Override
    public Boolean f() {
        return value;
    }
}
