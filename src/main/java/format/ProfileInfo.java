package format;

import media.BundleData;

/**
 * The colour profile of a video: colour space, range and transfer (-1 when unknown) and the HDR
 * static info bytes.
 */
public final class ProfileInfo implements BundleData {
    public static final String KEY_FIRST_VALUE = Integer.toString(0, 36);
    public static final String KEY_SECOND_VALUE = Integer.toString(1, 36);
    public static final String KEY_THIRD_VALUE = Integer.toString(2, 36);
    public static final String KEY_EXTRA_DATA = Integer.toString(3, 36);

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ProfileInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
