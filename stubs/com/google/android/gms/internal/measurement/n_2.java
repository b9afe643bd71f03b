package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Play measurement runtime's value type (not served here).
 *
 * A value of the runtime: g() is its number form, d() its string form and f() its truth value.
 * n is the undefined value and m the null value.
 */
public abstract class n_2 {
    public static final n_2 n = new r_2();
    public static final n_2 m = new l_2();

    public abstract Double g();

    public abstract String d();

    public abstract Boolean f();
}
