package app.listeners;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.components.BackgroundTask;

import kotlin.jvm.internal.Intrinsics;

import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;

public final class SplashLoader {
    public final SplashActivity activity;


    public SplashLoader(SplashActivity activity) {
        this.activity = activity;
    }


    /**
     * Starts the splash work on a new single-thread executor, shut down once that work is done. The
     * background task is given an ActivityTask of type 1.
     */
    public final void startLoading() {
        SplashActivity splashActivity;

        ActivityTask task = new ActivityTask(splashActivity = activity, 1);

        // Throws NullPointerException here, before any thread starts, when the activity is null.
        splashActivity.getClass();
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor(...)");
        newSingleThreadExecutor.execute(new BackgroundTask(splashActivity, 3, task));
        newSingleThreadExecutor.shutdown();
    }

}
