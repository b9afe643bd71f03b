/*
 * createIntent only casts its input, so launching with anything but an Intent throws
 * ClassCastException. parseResult wraps the code and data without reading them, whatever kind
 * holds.
 */
package contracts;

import android.content.Intent;

import activityresult.ActivityOutcome;

/** Start-for-result (kind 2): the input is the intent to start, the output its ActivityOutcome. */
public final class ActivityResultContract {
    public final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        return new ActivityOutcome(resultCode, data);
    }
}
