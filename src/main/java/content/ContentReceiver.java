/*
 * Implementations receive the target view along with the content, so one receiver can serve
 * several views.
 */
package content;

import android.view.View;

/**
 * Takes content offered to a view below API 31; returns the part it did not consume, or null
 * when it consumed everything.
 */
public interface ContentReceiver {
    ReceivedContent onReceiveContent(View view, ReceivedContent content);
}
