package decoder;

/**
 * Frame counts a decoder reports.
 */
public class DecoderCounters {

    public int droppedFrames;

    public int skippedFrames;
}
