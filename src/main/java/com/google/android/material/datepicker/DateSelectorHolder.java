/*
 * Holds one dateSelector value that other code sets and reads. getDateSelector returns it
 * unchanged, and it stays null until something assigns it.
 */
package com.google.android.material.datepicker;

/**
 * The date picker that ViewClickListener's default kind was wired to (not in material 1.2.1 under
 * this name). getDateSelector() returns its date selector, which nothing in this app sets: the
 * listener's next step uses the null and fails, so such a click always ends in a
 * NullPointerException.
 */
public final class DateSelectorHolder {
    public Object dateSelector;

    public final Object getDateSelector() {
        return dateSelector;
    }
}
