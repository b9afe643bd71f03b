package result;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/** A key's lifecycle (a) and the observers added to it for that key (b). */
public final class LifecycleContainer {
    public final Lifecycle a;
    public final ArrayList b = new ArrayList();

    public LifecycleContainer(Lifecycle lifecycle) {
        this.a = lifecycle;
    }
}
