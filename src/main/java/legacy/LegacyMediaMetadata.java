package legacy;

/**
 * Descriptive data of the playing media, as the older player API describes it.
 */
public class LegacyMediaMetadata {
    public CharSequence title;
}
