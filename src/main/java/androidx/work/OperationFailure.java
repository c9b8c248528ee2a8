package androidx.work;

import android.support.v4.media.session.OperationState;

/**
 * The operation failed with the throwable.
 */
public final class OperationFailure extends OperationState {
    public final Throwable throwable;

    public OperationFailure(Throwable throwable) {
        this.throwable = throwable;
    }
}
