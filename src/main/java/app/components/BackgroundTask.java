/*
 * A Runnable meant for a background thread. When run, it posts its Kotlin task to the activity's
 * UI thread so the task can touch views.
 */
package app.components;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** Hands a task from a background thread to the activity's UI thread (kind 3). */
public final class BackgroundTask implements Runnable {
    public final Activity activity;
    public final int kind;
    public final Function0 task;

    public BackgroundTask(Activity activity, int kind, Function0 task) {
        this.activity = activity;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(task::invoke);
    }
}
