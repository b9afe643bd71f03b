/*
 * Settings that AlertDialogBuilder reads when create runs. All fields start null except
 * cancelable, which starts true, so a dialog can be dismissed unless a caller clears it.
 */
package compat;

import android.content.DialogInterface;
import android.view.View;

/**
 * What an alert dialog shows: title, message, positive and negative button texts and listeners,
 * whether it can be cancelled and a custom view.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
    public View view;
}
