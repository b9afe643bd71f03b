/*
 * Called with the container; returns the component it built as an Object.
 */
package inject;

import app.databinding.ActivityMainBinding;

/**
 * Builds one component from the container.
 */
public interface ComponentProvider {
    Object create(ActivityMainBinding container);
}
