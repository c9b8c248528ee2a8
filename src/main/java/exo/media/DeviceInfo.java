package exo.media;

/**
 * Where the player plays: locally or on a remote device, and its volume range.
 */
public class DeviceInfo {
}
