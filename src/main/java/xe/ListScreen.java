package xe;

/**
 * A phone screen that shows a loaded list. MainActivity keeps the one on show as its current
 * screen, and the toolbar's refresh action calls reload() on it to load the list again.
 */
public interface ListScreen {
    void reload();
}
