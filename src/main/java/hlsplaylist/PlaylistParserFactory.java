package hlsplaylist;

import parsing.ManifestParser;

/**
 * Makes the parsers of HLS playlists.
 */
public interface PlaylistParserFactory {

    /** A parser for a multivariant playlist. */
    ManifestParser createSubLoader();

    /** A parser for a media playlist of the multivariant playlist, updating the previous one. */
    ManifestParser createLoader(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist);
}
