/*
 * Callers set an optional link and extras, then call build for the finished content.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ReceivedContent from a clip and source given up front.
 */
public interface ClipDataBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ReceivedContent build();
}
