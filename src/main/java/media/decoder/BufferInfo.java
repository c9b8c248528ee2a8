package media.decoder;

import android.media.MediaCodec;

/**
 * Encryption data of one sample, held as the platform CryptoInfo it is handed to the codec in.
 */
public final class BufferInfo {
    public final MediaCodec.CryptoInfo platformInfo = new MediaCodec.CryptoInfo();

    public BufferInfo(int kind) {
    }
}
