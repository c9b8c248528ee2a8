package composition;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

/**
 * A parsed animation, or the exception that stopped the parse.
 */
public final class CompositionResult {
    public final LottieComposition value;
    public final Throwable exception;

    public CompositionResult(LottieResult<LottieComposition> result) {
        value = result.getValue();
        exception = result.getException();
    }
}
