package state;

import adstate.AdStateListener;

/**
 * The ad manager's interstitial: the activity it shows over, the listener told when it shows and
 * closes, whether a show waits for the load to finish, and the holder of its ad content.
 */
public class AdState {

    public Object activity;

    public AdStateListener listener;

    public boolean showPending;

    public Object screenHolder;
}
