package ads.loader

import androidx.fragment.app.FragmentActivity
import app.PendingInitListener
import listeners.InitListener

/**
 * The ad manager's init listener: once the SDK is initialized it gets the interstitial, which
 * starts loading while ads are on.
 */
class InitCallback(loader: AdManagerLoader, activity: FragmentActivity) :
    PendingInitListener(loader, activity), InitListener
