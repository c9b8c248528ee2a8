package mediaparse;

import httpcore.MediaContentType;

import okhttp3.MediaType;

/**
 * Parses Content-Type header values.
 */
public final class MediaTypeParser {

    private MediaTypeParser() {}

    /** The parsed type, or null when the value is not a well-formed media type. */
    public static MediaContentType parse(String value) {
        MediaType mediaType = MediaType.parse(value);
        return mediaType == null ? null : new MediaContentType(mediaType);
    }
}
