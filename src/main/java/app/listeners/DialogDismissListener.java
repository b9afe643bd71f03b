/*
 * Restores the main toolbar when the exit dialog closes, showing frameView and hiding actionView.
 * This reverses what ActionHandler set before showing the dialog, however the dialog was closed.
 */
package app.listeners;

import android.view.View;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import bindings.LayoutBinding;

import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((FrameLayout) ((LayoutBinding) activity.getBinding().toolbar).frameView).setVisibility(View.VISIBLE);
        ((AppCompatImageView) ((LayoutBinding) activity.getBinding().toolbar).actionView).setVisibility(View.GONE);
    }

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
