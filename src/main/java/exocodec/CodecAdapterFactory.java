package exocodec;

import java.io.IOException;

import mediautil.QueuedCodecAdapter;

/**
 * Makes a queued adapter around a new codec.
 */
public interface CodecAdapterFactory {

    QueuedCodecAdapter createCodecWrapper(AdapterConfig config) throws IOException;
}
