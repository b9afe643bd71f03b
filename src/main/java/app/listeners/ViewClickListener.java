/*
 * Shared click listener whose owner type depends on target. Target 0 back-presses a
 * VCFfilesActivity, 1 clears a ClearTextDelegate's field and 2 forwards to a TextInputHolder's
 * icon handler. Target 3 switches a PasswordToggleDelegate's field between masked and plain text.
 * A target paired with an owner of another type fails with ClassCastException.
 */
package app.listeners;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import textfield.ClearTextDelegate;
import textfield.PasswordToggleDelegate;
import textfield.TextInputHolder;

import vcf.file.viewer.contactimport.csv.viewer.activities.VCFfilesActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int target;
    public final Object owner;

    public ViewClickListener(Object owner, int target) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;

        switch (target) {
            case 0:
                ((VCFfilesActivity) owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ClearTextDelegate clearDelegate = (ClearTextDelegate) owner;
                EditText editText = clearDelegate.editText;
                // With no attached field, nothing is cleared and the icon state is left as it is.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshed after clearing, so the icon reflects the now-empty field.
                    clearDelegate.refreshIconState();
                    return;
                }
                return;
            case 2:
                TextInputHolder holder = (TextInputHolder) owner;
                holder.handleIconClick();
                return;
            case 3:
                PasswordToggleDelegate inputHolder = (PasswordToggleDelegate) owner;
                TextView textView = inputHolder.editText;
                if (textView != null) {
                    // The cursor end is saved before the transformation is replaced and put back
                    // afterwards, and -1 means no selection, so the restore is skipped.
                    int selectionend = textView.getSelectionEnd();
                    TextView textView2 = inputHolder.editText;
                    // A field that is not currently masked becomes masked, and a masked one is
                    // shown as plain text.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        inputHolder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        inputHolder.editText.setTransformationMethod(null);
                    }
                    if (selectionend >= 0) {
                        inputHolder.editText.setSelection(selectionend);
                    }
                    inputHolder.refreshIconState();
                    return;
                }
                return;
            default:
                ((com.google.android.material.datepicker.DateSelectorHolder) owner).getDateSelector();
                throw null;
        }
    }
}
