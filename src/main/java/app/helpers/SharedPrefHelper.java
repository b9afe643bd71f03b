/*
 * Reads boolean switches by key from one private preferences file; kind is ignored.
 */
package app.helpers;

import android.content.Context;

/** Reads the boolean switches stored in SharedPreferences "SHARED_PREF_FILE_NAME"; absent is false. */
public final class SharedPrefHelper {
    public final Context context;

    public SharedPrefHelper(Context context, int kind) {
        this.context = context;
    }

    public final boolean getBoolean(String key) {
        // Mode 0 is MODE_PRIVATE, and a missing key reads as false.
        return context.getSharedPreferences("SHARED_PREF_FILE_NAME", 0).getBoolean(key, false);
    }
}
