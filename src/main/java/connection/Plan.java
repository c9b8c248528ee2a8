package connection;

import java.io.IOException;

/**
 * One way to reach the server. A plan that is not ready yet connects TCP, then TLS.
 */
public interface Plan {
    boolean isReady();

    ConnectResult connectTcp();

    ConnectResult connectTls();

    PooledConnection handleSuccess() throws IOException;
}
