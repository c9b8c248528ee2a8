/*
 * Pairs a MediaCodec.CryptoInfo with a pattern obtained from PlatformHelpers.emptyPattern() at
 * construction; both references are final.
 */
package media.decoder;

import android.media.MediaCodec;

import com.ironsource.PlatformHelpers;

/**
 * Wraps CryptoInfo.
 */
public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo, int kind) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = PlatformHelpers.emptyPattern();
    }
}
