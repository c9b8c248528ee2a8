package audio;

import playback.Counters;

/**
 * Told about events of the audio renderer.
 */
public interface AudioEventListener {

    /** The renderer was disabled; the counters hold its final figures. */
    void onAudioDisabled(Counters counters);
}
