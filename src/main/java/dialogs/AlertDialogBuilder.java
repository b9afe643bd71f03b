/*
 * Callers fill params, cast to AlertParams, and then call create, which hands every field to a new
 * AlertDialog.Builder on context in one pass. create can run more than once; each call builds a
 * new dialog from the current params.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import compat.AlertParams;

/** Collects an alert's parts in params and builds the dialog from them. */
public final class AlertDialogBuilder {
    public final Context context;
    /**
     * Typed Object, so readers cast it to AlertParams, as create does.
     */
    public final Object params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public final AlertDialog create() {
        AlertParams alertParams = (AlertParams) params;
        return new AlertDialog.Builder(context)
                .setTitle(alertParams.title)
                .setMessage(alertParams.message)
                .setPositiveButton(alertParams.positiveButtonText, alertParams.positiveButtonListener)
                .setNegativeButton(alertParams.negativeButtonText, alertParams.negativeButtonListener)
                .setCancelable(alertParams.cancelable)
                .setView(alertParams.view)
                .create();
    }
}
