/*
 * Bundles three separate jobs in one object: MainActivity's view references, a name-to-value scope
 * for runtime helpers, and a component lookup keyed by class or container key. Callers fill the
 * maps, which are plain HashMaps. getValue and get throw on an absent entry, while getOrNull and
 * the providers return null.
 */
package app.databinding;

import com.google.android.gms.internal.measurement.n_2;

import java.util.HashMap;

import inject.ComponentContainer;
import inject.Provider;

/**
 * Merged holder: MainActivity's binding (root, toolbar the content binding, drawerLayout the
 * drawer, navigationView), the named-value scope of the runtime helpers (getValue reads, setValue
 * writes) and the component container of ComponentFactory.
 */
public final class ActivityMainBinding {
    public final Object root;
    public final Object toolbar;
    public final Object drawerLayout;
    public final Object navigationView;
    public final HashMap<String, n_2> values = new HashMap<>();

    public ActivityMainBinding(Object root, Object toolbar, Object drawerLayout, Object navigationView) {
        this.root = root;
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

    /** Reads a named value; a name never written is an error. */
    public final n_2 getValue(String name) {
        n_2 value = values.get(name);
        // A null written under a name counts as undefined here, because the lookup cannot tell it
        // apart from an absent name.
        if (value == null) {
            throw new IllegalArgumentException(name + " is not defined");
        }
        return value;
    }

    public final void setValue(String name, n_2 value) {
        values.put(name, value);
    }

    // The components the container was filled with, keyed by their class or by a
    // ComponentContainer key.
    public final HashMap<Object, Object> components = new HashMap<>();

    /** The component of this class; one the container lacks is an error. */
    public final Object get(Class type) {
        return required(type);
    }

    /** The component under this key; one the container lacks is an error. */
    public final Object get(ComponentContainer key) {
        return required(key);
    }

    /** A provider that looks the component of this class up when asked (null if there is none). */
    public final Provider getProvider(Class type) {
        // The lookup runs each time the provider is asked, so a component added after this call is
        // still found.
        return () -> components.get(type);
    }

    /** The component of this class, or null when the container has none. */
    public final Object getOrNull(Class type) {
        return components.get(type);
    }

    private Object required(Object key) {
        Object component = components.get(key);
        // A null component is treated as absent, the same rule getValue uses, and the message
        // carries the key's toString.
        if (component == null) {
            throw new IllegalArgumentException(key + " is not a component of this container");
        }
        return component;
    }
}
