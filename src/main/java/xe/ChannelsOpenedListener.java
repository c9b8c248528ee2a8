package xe;

import screens.CategoryListener;
import screens.ChannelsFragment;

/**
 * Told when a category or sport was picked and its channels screen is ready, with the name to show
 * as the title. The same listener serves as the list's CategoryListener.
 */
public interface ChannelsOpenedListener extends CategoryListener {
    void onChannelsOpened(ChannelsScreen item, String title);

    @Override
    default void onCategorySelected(ChannelsFragment fragment, String title) {
        onChannelsOpened(fragment, title);
    }
}
