package transfer;

/**
 * A running transfer and its state.
 */
public class TransferTask {

    public TransferState state;
}
