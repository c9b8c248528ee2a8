package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped values for the TV events screen. TvActivity fills them from the app config
 * before the fragment is created; a null title leaves the message card empty.
 */
public final class EventsViewModel extends ViewModel {
    public String title;
    public String subtitle;
}
