package paint;

/**
 * A fixed value a Lottie property is given in place of its animated one.
 */
public class PaintValue {
}
