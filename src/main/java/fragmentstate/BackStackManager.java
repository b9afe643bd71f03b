/*
 * Wraps the activity's FragmentManager and OnBackPressedDispatcher, both taken once at
 * construction. A listener registered on the back stack keeps backCallback in step with the entry
 * count after every change. popBackStackImmediate and execPendingActions run their FragmentManager
 * operations at once, on the caller's thread.
 */
package fragmentstate;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.listeners.ActionHandler;

/**
 * Back handling of an activity's fragment back stack: its callback (enabled while there is an entry
 * to pop) pops the stack, and a press it does not take goes on to the activity's dispatcher.
 */
public final class BackStackManager {
    public final FragmentManager fragmentManager;
    public final OnBackPressedDispatcher backDispatcher;
    public final ActionHandler backCallback;

    public BackStackManager(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.backDispatcher = activity.getOnBackPressedDispatcher();
        this.backCallback = new ActionHandler(this);
        // The callback's own flag and the dispatcher's are set together, so both see the same state.
        fragmentManager.addOnBackStackChangedListener(() -> backCallback.setEnabled(backCallback.enabled = fragmentManager.getBackStackEntryCount() > 0));
    }

    public final void execPendingActions(boolean allowStateLoss) {
        fragmentManager.executePendingTransactions();
    }

    public final boolean popBackStackImmediate() {
        return fragmentManager.popBackStackImmediate();
    }
}
