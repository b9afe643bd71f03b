/*
 * Chooses one of two back-press behaviours by state, which only the constructors set. With a
 * MainActivity target (state 0, created enabled), an open start drawer is closed. Otherwise a
 * cancellable exit dialog appears, and its two cards either leave the app or open the store page.
 * With a BackStackManager target (any other state, created disabled), pending manager actions run
 * first. The stack is then popped, or the press goes to the manager's dispatcher. While the dialog
 * is up, the toolbar's frameView and actionView are swapped, and DialogDismissListener swaps them
 * back.
 */
package app.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import bindings.LayoutBinding;

import com.google.android.material.card.MaterialCardView;

import drawerbase.DrawerSupport;

import fragmentstate.BackStackManager;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.viewbinding.ViewBindings;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;
import vcf.file.viewer.contactimport.csv.viewer.drawer.DDrawerLayout;

// Back-press handler: on the main screen it toggles the drawer or shows the exit dialog,
// otherwise it drives the back stack of its manager.
public final class ActionHandler extends OnBackPressedCallback {
    /**
     * Holds either a MainActivity or a BackStackManager, and execute casts it according to state,
     * so the two must always be set together as the constructors do.
     */
    public Object target;
    /**
     * Written once by the constructor from the same flag passed to the base class.
     */
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;
    /**
     * 0 selects the main-screen path in execute, and every other value selects the back-stack
     * path.
     */
    public int state;

    public ActionHandler(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        listeners = new CopyOnWriteArrayList();
    }

    @Override
    public final void handleOnBackPressed() {
        execute();
    }

    public final void execute() {
        switch (state) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // Null when no drawer has start gravity, which the next check treats the same as a
                // closed drawer.
                View drawerView = ((DDrawerLayout) activity.getBinding().drawerLayout).findDrawerWithGravity(Gravity.START);

                // An absent or closed drawer leads to the exit dialog, while an open one is only
                // closed with the toolbar views switched back, so one press never does both.
                if (drawerView != null ? !DrawerSupport.isDrawerOpen(drawerView) : true) {
                    ((FrameLayout) ((LayoutBinding) activity.getBinding().toolbar).frameView).setVisibility(View.GONE);
                    ((AppCompatImageView) ((LayoutBinding) activity.getBinding().toolbar).actionView).setVisibility(View.VISIBLE);
                    // Inflated without a parent, and its root must itself be a CardView, as the
                    // cast below requires.
                    View inflate = activity.getLayoutInflater().inflate(R.layout.exit_dialog, null, false);
                    // id tracks the child being looked up so the exception below names the missing
                    // one; for example, with exit_card present but rate_card absent, id is
                    // rate_card when the throw runs.
                    int id = R.id.exit_card;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.exit_card);
                    if (materialCardView != null) {
                        id = R.id.rate_card;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.rate_card);
                        if (cardView != null) {
                            CardView cardView2 = (CardView) inflate;
                            Dialog dialog = new Dialog(activity, R.style.ExitDialogTheme);
                            dialog.requestWindowFeature(1);
                            dialog.setCancelable(true);
                            dialog.setContentView(cardView2);
                            Window window = dialog.getWindow();
                            // Fails here if the dialog has no window, before the transparent
                            // background is applied.
                            Intrinsics.checkNotNull(window);
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                            // Runs on every dismissal, whether it comes from a card click, a tap
                            // outside or a back press, since the dialog is cancelable.
                            dialog.setOnDismissListener(new DialogDismissListener(activity));
                            // Action 0 dismisses and finishes the affinity's activities, and
                            // action 1 dismisses and opens the store listing.
                            materialCardView.setOnClickListener(new RateDialogClickListener(dialog, activity, 0));
                            cardView.setOnClickListener(new RateDialogClickListener(dialog, activity, 1));
                            dialog.show();
                            return;
                        }
                    }
                    // Reached only when one of the two cards is absent from the inflated layout.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                } else {
                    ((FrameLayout) ((LayoutBinding) activity.getBinding().toolbar).frameView).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) ((LayoutBinding) activity.getBinding().toolbar).actionView).setVisibility(View.GONE);
                    ((DDrawerLayout) activity.getBinding().drawerLayout).closeDrawers();
                    return;
                }
            default:
                BackStackManager manager = (BackStackManager) target;
                // Queued manager actions run before the enabled check, so the check and the pop
                // act on the state they leave behind.
                manager.execPendingActions(true);
                // When the manager's own back callback is enabled it handles the press by popping,
                // and otherwise the press is handed on to the dispatcher.
                if (manager.backCallback.enabled) {
                    manager.popBackStackImmediate();
                    return;
                } else {
                    manager.backDispatcher.onBackPressed();
                    return;
                }
        }
    }

    public ActionHandler(MainActivity activity) {
        this(true);
        // Enabled from the start, so the main screen always receives back presses.
        state = 0;
        target = activity;
    }

    public ActionHandler(BackStackManager target) {
        // Created disabled, so the dispatcher skips it until it is enabled through the base class.
        this(false);
        state = 1;
        this.target = target;
    }
}
