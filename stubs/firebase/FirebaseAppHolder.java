package firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase default app (not served here). initializeApp makes the default app
 * (FirebaseInitProvider does so at process start); getInstance fails until then.
 */
public final class FirebaseAppHolder {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseAppHolder defaultApp;

    public final String name;
    public final Context applicationContext;
    public boolean deleted;

    public FirebaseAppHolder(String name, Context applicationContext) {
        this.name = name;
        this.applicationContext = applicationContext;
    }

    /** Makes the default app once and returns it. */
    public static synchronized FirebaseAppHolder initializeApp(Context context) {
        // Firebase reads the app's options from resources and returns null without them; this
        // always makes the default app, with no options.
        if (defaultApp == null) {
            Context applicationContext = context.getApplicationContext();
            defaultApp = new FirebaseAppHolder(DEFAULT_APP_NAME, applicationContext != null ? applicationContext : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseAppHolder getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseAppHolder.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The key that tells this app's stored data apart from other apps'. */
    public String getKey() {
        return name;
    }
}
