/*
 * Wraps one InputContentInfo, supplied at construction and never replaced, and forwards each call
 * to it unchanged. unwrap returns that same object so callers can pass it on where the platform
 * type is needed. The getters read from it on every call.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * The content an input method commits (API 25 and above): a content URI, its description and an
 * optional link.
 */
public final class ContentInfoHolder {
    public final InputContentInfo info;

    public ContentInfoHolder(InputContentInfo info) {
        this.info = info;
    }

    /** Asks for temporary read access to the content URI. */
    public void requestPermission() {
        info.requestPermission();
    }

    /** The platform object, to pass on in a bundle. */
    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
