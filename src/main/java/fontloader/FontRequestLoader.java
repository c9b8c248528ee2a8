package fontloader;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import fontcontract.FontInfo;
import support.CallbackBridge;

/**
 * Loads the emoji font a FontRequest names and reports it to a callback (DispatchRunnable2 kind 2
 * does the loading). b is the context, c the request, d the fetcher, e the lock guarding i, the
 * callback.
 */
public final class FontRequestLoader {
    public final Context b;
    public final FontRequest c;
    public final FontFetcher d;
    public final Object e = new Object();
    public CallbackBridge i;

    public FontRequestLoader(Context context, FontRequest request, FontFetcher fetcher, CallbackBridge callback) {
        this.b = context.getApplicationContext();
        this.c = request;
        this.d = fetcher;
        this.i = callback;
    }

    /**
     * The first font of the provider's answer. A failed fetch or an empty answer throws.
     */
    public FontInfo d() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = d.fetchFonts(b, c);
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
    public void a() {
        synchronized (e) {
            i = null;
        }
    }
}
