package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Reads a platform ContentInfo: its clip, source and flags.
 */
public interface ContentInfoHolder {
    ContentInfo getContentInfo();

    ClipData getClip2();

    int getSource2();

    int getFlags2();
}
