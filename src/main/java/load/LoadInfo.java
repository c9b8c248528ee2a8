package load;

/**
 * Where and how a load ran.
 */
public class LoadInfo {
}
