package exosource;

/**
 * What is known about one load: the time it was reported.
 */
public class LoadInfo {
}
