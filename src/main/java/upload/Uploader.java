package upload;

import transport.DeliveryContext;

/**
 * Sends the stored events of one delivery context.
 */
public interface Uploader {
    void upload(DeliveryContext context, int attemptNumber, boolean force);
}
