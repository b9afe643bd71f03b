/*
 * Handles the two cards of the exit dialog, always dismissing the dialog first. Action 0 closes
 * this activity together with the activities below it that share its affinity. Any other action
 * opens this app's store page through a market URI built from its package name.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;

public final class RateDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final MainActivity activity;

    public RateDialogClickListener(Dialog dialog, MainActivity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                activity.finishAffinity();
                break;
            default:
                dialog.dismiss();
                Context context = activity;
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                break;
        }
    }
}
