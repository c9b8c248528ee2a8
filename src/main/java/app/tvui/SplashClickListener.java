/*
 * Click handler for the splash screen's two buttons. Action 0 retries loading: it shows the main
 * extra view, hides the error view and fetches remote config again. Any other action opens the
 * configured error URL.
 */
package app.tvui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daltenex.cricket.update.live.tv.TvSplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final int action;
    public final TvSplashActivity activity;

    public SplashClickListener(TvSplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is the retry; every other value, not just 1, takes the link branch.
        switch (action) {
            case 0 -> {
                ((LinearLayout) activity.binding.extra).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.errorBinding.extra).setVisibility(View.GONE);
                // Visibility is swapped before the fetch starts, so the error view is already
                // hidden while the new attempt runs.
                activity.fetchRemoteConfig();
            }
            default -> {
                // Opens errorConfig.url with any app that handles VIEW. If no app can, the
                // exception message appears in a toast.
                String url = activity.errorConfig.url;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
