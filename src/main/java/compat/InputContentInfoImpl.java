package compat;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The content an input method commits (a content URI, its description and an optional link), as
 * InputContentInfoCompat describes it.
 */
public interface InputContentInfoImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void releasePermission();
}
