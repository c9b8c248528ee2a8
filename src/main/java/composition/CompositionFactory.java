/*
 * Both methods parse on the calling thread through Lottie's synchronous factory calls. They wrap
 * the LottieResult, so a caller reads either the composition or the exception from one
 * CompositionResult.
 */
package composition;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Parses animations with Lottie; cacheKey null keeps the result out of Lottie's cache.
 */
public final class CompositionFactory {
    /**
     * Private, so the class is used only through its static methods.
     */
    private CompositionFactory() {
    }

    public static CompositionResult fromZipStream(Context context, ZipInputStream stream, String cacheKey) {
        return new CompositionResult(LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey));
    }

    public static CompositionResult fromJsonInputStream(InputStream stream, String cacheKey) {
        return new CompositionResult(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }
}
