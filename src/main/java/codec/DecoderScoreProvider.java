package codec;

/**
 * Scores a decoder for one format: a higher score sorts first.
 */
public interface DecoderScoreProvider {
    int matches(Object decoder);
}
