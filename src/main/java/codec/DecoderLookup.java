package codec;

import common.TrackFormat;

/**
 * Decoder lookup helpers.
 */
public final class DecoderLookup {

    /**
     * A second MIME type whose decoders can also play format: E-AC3 JOC plays on E-AC3 decoders.
     * Null for any other format.
     */
    public static String getAlternativeMimeType(TrackFormat format) {
        return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
    }
}
