package source;

/**
 * What one media load fetched: its data type.
 */
public class LoadData {
    public int dataType;
}
