/*
 * Keeps the file list screen's views in untyped fields, and getInstance reuses the same shape as a
 * lazily made, process-wide singleton. For the screen, the public constructor passes its views
 * through to the private one. For the singleton, only backButton (a single-thread executor) and
 * progressBar (a provider that always returns the same StartupComponent) are set, and the rest
 * stay null. Readers cast each field back to the type it was given.
 */
package holders;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executors;

import app.components.AdContainerBinding;

/**
 * Merged by shape: the file list screen's binding, and the consent holder of getInstance, whose
 * backButton is the executor consent requests run on and whose progressBar provides the consent
 * component.
 */
public final class ResultsViewHolder {
    private static ResultsViewHolder instance;

    public final Object root;
    public final Object adBinding;
    public final Object backButton;
    public final Object emptyView;
    public final Object emptyText;
    public final Object recyclerView;
    public final Object progressBar;
    public final Object titleView;

    public ResultsViewHolder(RelativeLayout root, AdContainerBinding adBinding, AppCompatImageView backButton, LinearLayoutCompat emptyView, TextView emptyText, RecyclerView recyclerView, ProgressBar progressBar, TextView titleView) {
        this((Object) root, adBinding, backButton, emptyView, emptyText, recyclerView, progressBar, titleView);
    }

    private ResultsViewHolder(Object root, Object adBinding, Object backButton, Object emptyView, Object emptyText, Object recyclerView, Object progressBar, Object titleView) {
        this.root = root;
        this.adBinding = adBinding;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    /**
     * synchronized on the class, so two first calls on different threads still make only one
     * instance. The component gets its reference back to instance only after the instance is
     * built, so the provider and the holder end up referring to each other.
     */
    public static synchronized ResultsViewHolder getInstance(Context context) {
        if (instance == null) {
            StartupComponent component = new StartupComponent();
            ComponentProvider provider = () -> component;
            instance = new ResultsViewHolder(null, null, Executors.newSingleThreadExecutor(), null, null, null, provider, null);
            component.holder = instance;
        }
        return instance;
    }
}
