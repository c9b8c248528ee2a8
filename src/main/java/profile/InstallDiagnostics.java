package profile;

/**
 * Told how installing the app's baseline profile went.
 */
public interface InstallDiagnostics {
    /** The profile was found in its compressed form. */
    void onProfileCompressed();

    /** The install ended with resultCode; diagnostic is its error, if any. */
    void onResultReceived(int resultCode, Object diagnostic);
}
