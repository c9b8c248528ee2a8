package exotext;

import android.os.Looper;

import exoplayer.Renderer;
import exoplayer.RendererOutput;

/**
 * Renders text cues to the output on the looper.
 */
public class TextRenderer implements Renderer {
    public final RendererOutput output;
    public final Looper looper;

    public TextRenderer(RendererOutput output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
