package android.support.v4.media.session;

/**
 * The state of a work operation: in progress, succeeded or failed.
 */
public class OperationState {
}
