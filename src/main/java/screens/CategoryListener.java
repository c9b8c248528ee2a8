package screens;

/**
 * Receives the channels screen of the category that was picked in a list, with the category name.
 */
public interface CategoryListener {
    void onCategorySelected(ChannelsFragment fragment, String title);
}
