package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.l0_2;

/**
 * Stand-in for Firebase Analytics (not served here). a is the client that logs the events.
 */
public final class FirebaseAnalytics {
    public final l0_2 a;

    public FirebaseAnalytics(l0_2 a) {
        this.a = a;
    }

    /**
     * Gives a new instance with its own client on every call, unlike Firebase, which returns one
     * shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(new l0_2());
    }
}
