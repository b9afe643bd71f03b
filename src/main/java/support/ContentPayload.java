/*
 * Stores either a committed input-method content holder or a platform ContentInfo.Builder in the
 * one untyped info field. The setters and build cast info to the builder, so they work only on
 * instances made with the clip-and-source constructor. On a holder instance the cast throws
 * ClassCastException.
 */
package support;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import content.ClipDataBuilder;
import content.ReceivedContent;
import input.ContentInfoHolder;

/**
 * Two roles told apart by what info holds: the content an input method commits (info is a
 * ContentInfoHolder), or the builder used on API 31 and above (info is the platform
 * ContentInfo.Builder).
 */
public final class ContentPayload implements ClipDataBuilder {
    public final Object info;

    public ContentPayload(ContentInfoHolder info) {
        this.info = info;
    }

    public ContentPayload(ClipData clip, int source) {
        this.info = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) info).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) info).setExtras(extras);
    }

    @Override
    public ReceivedContent build() {
        // Wraps the built platform ContentInfo in a ReceivedContent.
        return new ReceivedContent(((ContentInfo.Builder) info).build());
    }
}
