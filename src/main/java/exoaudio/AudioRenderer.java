package exoaudio;

import android.content.Context;
import android.os.Handler;

import codecselect.CodecSelector;
import exoplayer.Renderer;
import exoplayer.RendererOutput;

/**
 * Renders audio through a codec into the sink; events go to the output on the handler.
 */
public class AudioRenderer implements Renderer {
    public final Context context;
    public final CodecSelector selector;
    public final Handler handler;
    public final RendererOutput output;
    public final AudioSink sink;

    public AudioRenderer(Context context, CodecSelector selector, Handler handler, RendererOutput output, AudioSink sink) {
        this.context = context;
        this.selector = selector;
        this.handler = handler;
        this.output = output;
        this.sink = sink;
    }
}
