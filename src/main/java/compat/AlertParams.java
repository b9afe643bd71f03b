package compat;

import android.content.DialogInterface;
import android.view.View;

/**
 * What an alert dialog shows: d title, f message, g/h positive text and listener, i/j negative
 * text and listener, k cancelable, o custom view.
 */
public final class AlertParams {
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
    public View o;
}
