package parsing;

import android.net.Uri;

import java.io.IOException;

import datasource.SourceInputStream;

/**
 * Parses a manifest or playlist loaded from a uri.
 */
public interface ManifestParser {

    Object loadPlaylist(Uri uri, SourceInputStream input) throws IOException;
}
