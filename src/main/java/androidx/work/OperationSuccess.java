package androidx.work;

import android.support.v4.media.session.OperationState;

/**
 * The operation succeeded.
 */
public final class OperationSuccess extends OperationState {
}
