/*
 * Packs a typeface and its font callback into a Runnable, so the delivery can be queued and run
 * later on whichever thread executes it.
 */
package tasks;

import android.graphics.Typeface;

import fonts.FontCallback;

/**
 * Hands a retrieved typeface to the font callback.
 */
public final class TypefaceTask implements Runnable {
    private final int kind;
    private final FontCallback callback;
    private final Typeface typeface;

    public TypefaceTask(int kind, FontCallback callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // The typeface is passed on exactly as stored, with no check before the callback receives
        // it.
        callback.onTypefaceRetrieved(typeface);
    }
}
