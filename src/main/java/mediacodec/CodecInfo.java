package mediacodec;

import legacy.LegacyFormat;

/**
 * One platform codec: the MIME type it handles.
 */
public class CodecInfo {
    public String name;
    public String mimeType;
    /** Whether the codec can be configured without an output surface and be given one later. */
    public boolean detachedSurfaceSupported;

    /**
     * Whether this codec can take format: its samples are of this codec's type, directly or
     * through their alternative type. Performance limits are not known here, so the flag changes
     * nothing.
     */
    public boolean isFormatSupported(LegacyFormat format, boolean checkPerformanceCapabilities) {
        return mimeType.equals(format.sampleMimeType) || mimeType.equals(CodecLookup.getAlternativeMimeType(format));
    }
}
