package source;

/**
 * One entry of a list, carrying its content.
 */
public class Entry {
    public Object content;
}
