package exometadata;

import android.os.Looper;

import exoplayer.Renderer;
import exoplayer.RendererOutput;

/**
 * Renders timed metadata to the output on the looper.
 */
public class MetadataRenderer implements Renderer {
    public final RendererOutput output;
    public final Looper looper;

    public MetadataRenderer(RendererOutput output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }
}
