// Stand-in for Cronet's file channel provider of its upload data providers (called members only).
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel k() throws IOException;
}
