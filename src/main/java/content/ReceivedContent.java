/*
 * Holds the parts of content offered to a view in final fields, filled either from a platform
 * ContentInfo or from separate values. The ContentInfo constructor copies clip, source, link and
 * extras out of info, so both forms are read the same way. Only info tells them apart.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Content offered to a view: the clip, where it came from (source), an optional link and extras.
 * Built on API 31 and above it also carries the platform ContentInfo (info); before, info is null.
 */
public final class ReceivedContent {
    public final ContentInfo info;
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public ReceivedContent(ContentInfo info) {
        this.info = info;
        this.clip = info.getClip();
        this.source = info.getSource();
        this.linkUri = info.getLinkUri();
        this.extras = info.getExtras();
    }

    public ReceivedContent(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.info = null;
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }
}
