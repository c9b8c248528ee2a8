package common;

/**
 * Descriptive data of the playing media (title and the like).
 */
public class MediaInfo {
    public CharSequence title;
}
