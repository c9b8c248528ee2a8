package androidx.emoji2.text;

import fonts.FontCallback;

/**
 * Tells the font callback that its request failed, with the reason code.
 */
public final class FailureTask implements Runnable {
    private final int reason;
    private final int kind;
    private final FontCallback callback;

    public FailureTask(int reason, int kind, FontCallback callback) {
        this.reason = reason;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
