package source;

/**
 * Where and how long one media load ran.
 */
public class LoadInfo {
}
