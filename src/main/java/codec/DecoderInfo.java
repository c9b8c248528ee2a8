package codec;

import common.TrackFormat;

/**
 * One platform decoder: the MIME type it handles.
 */
public class DecoderInfo {
    public String mimeType;

    /**
     * Whether this decoder can take format: its samples are of this decoder's type, directly or
     * through their alternative type. Performance limits are not known here, so the flag changes
     * nothing.
     */
    public boolean isFormatSupported(TrackFormat format, boolean checkPerformanceCapabilities) {
        return mimeType.equals(format.sampleMimeType) || mimeType.equals(DecoderLookup.getAlternativeMimeType(format));
    }

    /**
     * Whether the decoder is known to work for format; no decoder here is known to fail.
     */
    public boolean isFormatFunctional(TrackFormat format) {
        return true;
    }
}
