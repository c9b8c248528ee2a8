package fontloader;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import fontcontract.FontInfo;
import support.CallbackBridge;

/**
 * Loads the emoji font a FontRequest names and reports it to a callback (DispatchRunnable2 kind 2
 * does the loading). The lock guards the callback.
 */
public final class FontRequestLoader {
    public final Context context;
    public final FontRequest request;
    public final FontFetcher fetcher;
    public final Object lock = new Object();
    public CallbackBridge callback;

    public FontRequestLoader(Context context, FontRequest request, FontFetcher fetcher, CallbackBridge callback) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.fetcher = fetcher;
        this.callback = callback;
    }

    /**
     * The first font of the provider's answer. A failed fetch or an empty answer throws.
     */
    public FontInfo retrieveFontInfo() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = fetcher.fetchFonts(context, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        FontsContractCompat.FontInfo font = fonts[0];
        return new FontInfo(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    /** Ends the load: the callback is dropped. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
