package exoaudio;

import audio.AudioHolder;

/**
 * Plays decoded audio. Built from a sink builder: its capabilities, processor chain and buffer
 * size provider.
 */
public class AudioSink {
    public final AudioCapabilities capabilities;
    public final AudioHolder processorChain;
    public final BufferSizeProvider bufferSizeProvider;

    public AudioSink(AudioHolder builder) {
        capabilities = (AudioCapabilities) builder.primary;
        processorChain = (AudioHolder) builder.secondary;
        bufferSizeProvider = (BufferSizeProvider) builder.tertiary;
    }
}
