package decoder;

import android.media.MediaCodec;

/**
 * The encryption of one sample, in the platform's form.
 */
public class CryptoData {
    public final MediaCodec.CryptoInfo platformInfo = new MediaCodec.CryptoInfo();
}
