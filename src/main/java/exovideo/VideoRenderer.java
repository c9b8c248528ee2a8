package exovideo;

import android.content.Context;
import android.os.Handler;

import codecselect.CodecSelector;
import exoplayer.Renderer;
import exoplayer.RendererOutput;

/**
 * Renders video through a codec; events go to the output on the handler.
 */
public class VideoRenderer implements Renderer {
    public final Context context;
    public final CodecSelector selector;
    public final Handler handler;
    public final RendererOutput output;

    public VideoRenderer(Context context, CodecSelector selector, Handler handler, RendererOutput output) {
        this.context = context;
        this.selector = selector;
        this.handler = handler;
        this.output = output;
    }
}
