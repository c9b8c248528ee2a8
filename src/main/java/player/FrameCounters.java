package player;

/**
 * Video frame counts of one report: dropped and rendered buffers.
 */
public class FrameCounters {
    public int droppedBuffers;
    public int renderedBuffers;
}
