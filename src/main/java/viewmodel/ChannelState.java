package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped source of the TV channel grid: the category title, the feed path (a URL, a URL
 * with "|" headers, or a /storage file) and the category type.
 */
public final class ChannelState extends ViewModel {
    public String title;
    public String sourcePath;
    public String sourceToken;
}
