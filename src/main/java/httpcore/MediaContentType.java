/*
 * Wraps an okhttp3 MediaType and gives its text back unchanged through toString.
 */
package httpcore;

import mediatype.MediaTypeCompanion;

import okhttp3.MediaType;

/**
 * A parsed Content-Type value such as "text/html; charset=utf-8".
 */
public final class MediaContentType {
    public static final MediaTypeCompanion COMPANION = new MediaTypeCompanion();

    public final MediaType mediaType;

    public MediaContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        // A null mediaType makes this throw NullPointerException, since the constructor does not
        // check it.
        return mediaType.toString();
    }
}
