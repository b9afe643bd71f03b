/*
 * Two static slots are shared by every instance. Hover movement queues one instance in
 * pendingPopup by posting its showRunnable on the anchor after the long-press timeout. show then
 * moves that instance into activePopup and hides whichever tooltip held the slot; a long click
 * calls show at once. hide clears a slot only when this instance holds it, so a late exit cannot
 * close another view's tooltip.
 */
package tooltips;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A view's tooltip on API levels that have no View.setTooltipText: a long click on the anchor, or
 * hovering over it for the long-press time, shows the text in a popup below it; leaving the view
 * hides it. At most one popup waits to show (pendingPopup) and at most one shows (activePopup).
 */
public final class TooltipPopup implements View.OnLongClickListener, View.OnHoverListener {
    /**
     * Static, so across the process only one tooltip waits at a time, and replacing it cancels the
     * earlier delayed show.
     */
    public static TooltipPopup pendingPopup;
    public static TooltipPopup activePopup;

    public final View anchor;
    public final CharSequence text;
    /**
     * One runnable object per tooltip, so removeCallbacks can match exactly the runnable that was
     * posted.
     */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };
    public PopupWindow popupWindow;

    /** Sets itself as the anchor's long-click and hover handler. */
    public TooltipPopup(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /** Cancels the waiting popup, if any, and makes popup (when not null) show after the delay. */
    public static void setPendingPopup(TooltipPopup popup) {
        if (pendingPopup != null) {
            // Removed by the same runnable object, so only that anchor's delayed show is
            // cancelled.
            pendingPopup.anchor.removeCallbacks(pendingPopup.showRunnable);
        }
        pendingPopup = popup;
        if (popup != null) {
            popup.anchor.postDelayed(popup.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        show();
        // Returning true consumes the long click.
        return true;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            // Otherwise every move would restart the delay. Skipping when this tooltip is already
            // pending or showing keeps the first timer, and a disabled anchor gets no tooltip from
            // hover.
            if (activePopup != this && pendingPopup != this && anchor.isEnabled()) {
                setPendingPopup(this);
            }
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        // Returning false leaves the hover event unconsumed, so the view's own hover handling
        // still runs.
        return false;
    }

    public void show() {
        // A direct show, such as a long click during the hover delay, cancels the queued runnable
        // so the tooltip is not shown a second time.
        if (pendingPopup == this) {
            setPendingPopup(null);
        }
        // With no window to drop the popup from, show gives up; the pending slot has already been
        // cleared above.
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        // Only one popup shows at a time; the previous owner dismisses its window and frees the
        // slot.
        if (activePopup != null) {
            activePopup.hide();
        }
        TextView textView = new TextView(anchor.getContext());
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setBackgroundColor(0xE6616161);
        // Eight density-independent pixels, rounded: at density 2.0 that is 16 px horizontally,
        // and the vertical padding is half, 8 px.
        int padding = Math.round(8 * anchor.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor);
        activePopup = this;
    }

    public void hide() {
        if (pendingPopup == this) {
            setPendingPopup(null);
        }
        // Only the owner of the active slot dismisses, so hiding a tooltip that never showed
        // leaves another view's popup alone.
        if (activePopup == this) {
            activePopup = null;
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }
}
