package com.google.android.gms.internal.ads;

/**
 * String helper: j joins a text and an int.
 */
public final class Un {
    public static String j(String text, int value) {
        return text + value;
    }
}
