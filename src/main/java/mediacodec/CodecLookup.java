package mediacodec;

import legacy.LegacyFormat;

/**
 * Codec lookup helpers for the older player API.
 */
public final class CodecLookup {

    /**
     * A second MIME type whose codecs can also play format: E-AC3 JOC plays on E-AC3 decoders.
     * Null for any other format.
     */
    public static String getAlternativeMimeType(LegacyFormat format) {
        return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
    }
}
