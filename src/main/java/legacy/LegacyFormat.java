package legacy;

/**
 * A track format as the older player API describes it.
 */
public class LegacyFormat {
    public String sampleMimeType;
}
