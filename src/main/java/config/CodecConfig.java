package config;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import audio.AudioHolder;
import mediacodec.CodecInfo;

/**
 * What a codec adapter is made from: the codec, the format to configure it with, the output
 * surface and crypto if any, and the loudness controller of the audio path.
 */
public class CodecConfig {
    public CodecInfo codecInfo;
    public MediaFormat format;
    public Surface surface;
    public MediaCrypto crypto;
    public AudioHolder loudness;
}
