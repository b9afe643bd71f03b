package com.google.android.gms.internal.ads;

import android.content.Context;

/** Reads the boolean switches stored in SharedPreferences "SHARED_PREF_FILE_NAME"; absent is false. */
public final class Ij {
    public final Context context;

    public Ij(Context context, int kind) {
        this.context = context;
    }

    public final boolean e(String key) {
        return context.getSharedPreferences("SHARED_PREF_FILE_NAME", 0).getBoolean(key, false);
    }
}
