package exocodec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import mediacodec.CodecInfo;

/**
 * What a queued codec adapter is made from: the codec, its format, output surface and crypto.
 */
public class AdapterConfig {
    public CodecInfo codecInfo;
    public MediaFormat format;
    public Surface surface;
    public MediaCrypto crypto;
}
