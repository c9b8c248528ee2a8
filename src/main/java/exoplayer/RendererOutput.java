package exoplayer;

/**
 * Where a renderer sends what it renders.
 */
public interface RendererOutput {
}
