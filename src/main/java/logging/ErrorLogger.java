/*
 * msg and the error's message are joined without a separator; a null message prints as "null".
 */
package logging;

import android.util.Log;

/**
 * Error logging.
 */
public final class ErrorLogger {
    /** Logs msg followed by the error's message as an error under tag. */
    public static void log(Throwable e, String msg, String tag) {
        Log.e(tag, msg + e.getMessage(), e);
    }
}
