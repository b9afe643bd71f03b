/*
 * Pairs an activity's result code with its returned intent, as one value that is either delivered
 * to a registration callback or held pending by ActivityResultRegistry.
 */
package activityresult;

import android.content.Intent;

/** The result code and data an activity returned. */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
