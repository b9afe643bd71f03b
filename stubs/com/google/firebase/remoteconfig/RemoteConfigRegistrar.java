// Stand-in for Firebase Remote Config's component registrar (Firebase is not served here).
package com.google.firebase.remoteconfig;

import android.content.Context;

import app.databinding.ActivityMainBinding;

import java.util.concurrent.Executor;

import firebase.FirebaseAppHolder;
import inject.ComponentContainer;

/**
 * Builds the remote config component from the container. The component is an instance of this
 * class holding what it was built from: the context, the app and the executor under the given key.
 */
public final class RemoteConfigRegistrar {
    public final Context context;
    public final FirebaseAppHolder app;
    public final Executor executor;

    public RemoteConfigRegistrar(Context context, FirebaseAppHolder app, Executor executor) {
        this.context = context;
        this.app = app;
        this.executor = executor;
    }

    /**
     * Firebase builds a RemoteConfigComponent that also takes installations, A/B testing and
     * analytics; this builds a holder of only three values.
     */
    public static Object a(ComponentContainer executorKey, ActivityMainBinding container) {
        return new RemoteConfigRegistrar(
            (Context) container.get(Context.class),
            (FirebaseAppHolder) container.get(FirebaseAppHolder.class),
            (Executor) container.get(executorKey));
    }
}
