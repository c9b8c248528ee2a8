package mediacodec;

/**
 * Scores a codec for one format: a higher score sorts first.
 */
public interface CodecScoreProvider {
    int matches(Object codec);
}
