// Stand-in for the consent SDK's (UMP, not served here) consent-info update request. There is no
// consent server here: the request completes and calls the listener back on the main thread.
package startup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import config.RequestConfig;
import holders.ResultsViewHolder;
import sync.Listener;

public final class StartupTask implements Runnable {
    public final ResultsViewHolder holder;
    public final Activity activity;
    public final RequestConfig config;
    public final Listener listener;
    public final Listener onError;

    public StartupTask(ResultsViewHolder holder, Activity activity, RequestConfig config, Listener listener, Listener onError, int kind, boolean flag) {
        this.holder = holder;
        this.activity = activity;
        this.config = config;
        this.listener = listener;
        this.onError = onError;
    }

    @Override
    public void run() {
        // onError never runs here; a UMP update can fail and call its failure listener instead.
        new Handler(Looper.getMainLooper()).post(listener::run);
    }
}
