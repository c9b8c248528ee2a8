package audio;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

import exoaudio.AudioProcessor;

/**
 * Three roles. Kind 21 builds an audio sink: primary holds the capabilities, secondary the
 * processor chain and tertiary the buffer size provider. Kind 1 is a processor chain: primary
 * holds the processors. Kind 0 controls loudness: primary holds the set of registered codecs and
 * tertiary the platform controller, if any.
 */
public class AudioHolder {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /** A sink builder (kind 21), or a loudness holder with an empty codec set otherwise. */
    public AudioHolder(int kind, boolean enableFloatOutput) {
        this.kind = kind;
        if (kind != 21) {
            primary = new HashSet<MediaCodec>();
        }
    }

    /** A processor chain of the given processors. */
    public AudioHolder(AudioProcessor[] processors) {
        this.kind = 1;
        primary = processors;
    }

    /**
     * Removes the codec from loudness control. It is an error to remove a codec never added.
     */
    @SuppressWarnings("unchecked")
    public void unregister(MediaCodec codec) {
        if (((HashSet<MediaCodec>) primary).remove(codec) && tertiary != null) {
            ((LoudnessCodecController) tertiary).removeMediaCodec(codec);
        }
    }
}
