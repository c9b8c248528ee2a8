package video;

/**
 * Display timing used to time video frames: the vsync period and the offset within it.
 */
public class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
