package inject;

import com.google.android.gms.internal.ads.cc;

/**
 * Builds one component from the container.
 */
public interface ComponentProvider {
    Object create(cc container);
}
