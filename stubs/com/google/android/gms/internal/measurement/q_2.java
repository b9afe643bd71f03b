package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play measurement runtime's string value (not served here).
 */
public final class q_2 extends n_2 {
    public final String value;

    public q_2(String value) {
        this.value = value;
    }

    /** A blank string is 0, a numeric one its number, anything else NaN. */
    @Override
    public Double g() {
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return 0.0d;
        }
        try {
            return Double.valueOf(trimmed);
        } catch (NumberFormatException unused) {
            return Double.NaN;
        }
    }

    @Override
    public String d() {
        return value;
    }

    /** Only the empty string is false. */
    @Override
    public Boolean f() {
        return !value.isEmpty();
    }
}
