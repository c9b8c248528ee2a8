package common;

/**
 * A track format: the MIME type of its samples.
 */
public class TrackFormat {
    public String sampleMimeType;
}
