/*
 * Stores clip, source, link and extras as plain fields, and on build passes them to the
 * ReceivedContent constructor that leaves info null. Nothing is checked, so unset parts arrive as
 * null or zero.
 */
package content;

import android.net.Uri;
import android.os.Bundle;
import android.content.ClipData;

/**
 * The builder below API 31: keeps the parts as fields.
 */
public final class ClipDataBuilderLegacy implements ClipDataBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ReceivedContent build() {
        return new ReceivedContent(clip, source, linkUri, extras);
    }
}
