/*
 * Holds, in final fields set once by the constructor, what the installations component needs: a
 * context, the app key, an optional dependency, a publisher and the executor its work runs on.
 */
package installations;

import android.content.Context;

import java.util.concurrent.Executor;

import inject.Provider;

/**
 * The installations component, built by ComponentFactory from the container.
 */
public final class InstallationsComponent {
    public final Context context;
    // The app's key (FirebaseAppHolder.getKey()).
    public final String appKey;
    // The InstallationsDependency component, or null when the container has none.
    public final Object dependency;
    /**
     * Fetched through get only when needed, not when this component is built.
     */
    public final Provider publisher;
    public final Executor executor;

    public InstallationsComponent(Context context, String appKey, Object dependency, Provider publisher, Executor executor) {
        this.context = context;
        this.appKey = appKey;
        this.dependency = dependency;
        this.publisher = publisher;
        this.executor = executor;
    }
}
