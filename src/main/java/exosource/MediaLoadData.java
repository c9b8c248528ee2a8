package exosource;

/**
 * The media that a load is for.
 */
public class MediaLoadData {
}
