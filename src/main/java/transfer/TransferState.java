package transfer;

import android.os.Handler;

/**
 * The progress of a transfer; the handler is told when the total size changes.
 */
public class TransferState {

    public final Progress progress = new Progress();

    public long total;

    public Handler handler;

    /** Bytes done and the share of the total, -1 when the total is unknown. */
    public static class Progress {

        public long value;

        public float percent;
    }
}
