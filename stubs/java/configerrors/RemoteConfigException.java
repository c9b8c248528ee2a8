// Stand-in for Firebase Remote Config's rollouts internals: only what MultiRoleHolder calls.
package configerrors;

/**
 * Remote config could not be read.
 */
public class RemoteConfigException extends Exception {

    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
