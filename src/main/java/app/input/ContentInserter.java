/*
 * Delivers received content, such as pasted or dropped items, to a view. On API 31 and later it
 * uses the platform's own path, and on older versions it uses a receiver kept in a weak map.
 */
package app.input;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

import java.util.WeakHashMap;

import content.ContentReceiver;
import content.ReceivedContent;

public final class ContentInserter {
    // The content receivers set on views, used below API 31 where views have none of their own.
    public static final WeakHashMap<View, ContentReceiver> tags = new WeakHashMap<>();

    private ContentInserter() {
    }

    /**
     * Offers the content to the view. Returns what is left unconsumed, or null when the view
     * consumed it all. On API 31 and above the view's own receiving handles it; before, the
     * receiver set in tags, and with none the content is left as it is.
     */
    public static ReceivedContent receiveContent(View view, ReceivedContent content) {
        if (Build.VERSION.SDK_INT >= 31) {
            ContentInfo remaining = view.performReceiveContent(content.info);
            // The platform returns null when nothing remains, and that null is passed through
            // unchanged.
            return remaining == null ? null : new ReceivedContent(remaining);
        }
        ContentReceiver receiver = tags.get(view);
        if (receiver == null) {
            return content;
        }
        return receiver.onReceiveContent(view, content);
    }
}
