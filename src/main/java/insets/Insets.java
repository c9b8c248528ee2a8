package insets;

/**
 * Window insets: the space the system bars take on each side.
 */
public class Insets {

    public int left;

    public int top;

    public int right;

    public int bottom;
}
