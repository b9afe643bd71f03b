package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play measurement runtime's number value (not served here).
 */
public final class g_2 extends n_2 {
    public final Double value;

    public g_2(Double value) {
        this.value = value;
    }

    @Override
    public Double g() {
        return value;
    }

    /** Whole finite numbers print without a fraction: 5.0 gives "5", -0.0 gives "0". */
    @Override
    public String d() {
        double d = value.doubleValue();
        if (!Double.isInfinite(d) && d == Math.floor(d) && Math.abs(d) < 1.0E18d) {
            return Long.toString((long) d);
        }
        return value.toString();
    }

    /** 0, -0 and NaN are false. */
    @Override
    public Boolean f() {
        return !value.isNaN() && value.doubleValue() != 0.0d;
    }
}
