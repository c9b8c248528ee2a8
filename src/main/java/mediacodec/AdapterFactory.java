package mediacodec;

import java.io.IOException;

import adapter.AsyncAdapter;
import config.CodecConfig;

/**
 * Makes a configured adapter around a new codec.
 */
public interface AdapterFactory {

    AsyncAdapter createCodec(CodecConfig config) throws IOException;
}
