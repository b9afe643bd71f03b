package logging;

import android.util.Log;

/**
 * Error logging and message text helpers.
 */
public final class ErrorLogger {
    /** Logs msg followed by the error's message as an error under tag. */
    public static void log(Throwable e, String msg, String tag) {
        Log.e(tag, msg + e.getMessage(), e);
    }

    /** Joins the parts in order; a null part prints as "null". */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
