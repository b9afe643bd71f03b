// Stand-in for Firebase Messaging's component registrar (Firebase is not served here).
package com.google.firebase.messaging;

import app.databinding.ActivityMainBinding;

import java.util.concurrent.Executor;

import firebase.FirebaseAppHolder;
import inject.ComponentContainer;

/**
 * Builds the messaging component from the container. The component is an instance of this class
 * holding what it was built from: the app and the executor under the given key.
 */
public final class FirebaseMessagingRegistrar {
    public final FirebaseAppHolder app;
    public final Executor executor;

    public FirebaseMessagingRegistrar(FirebaseAppHolder app, Executor executor) {
        this.app = app;
        this.executor = executor;
    }

    public static Object a(ComponentContainer executorKey, ActivityMainBinding container) {
        return new FirebaseMessagingRegistrar(
            (FirebaseAppHolder) container.get(FirebaseAppHolder.class),
            (Executor) container.get(executorKey));
    }
}
