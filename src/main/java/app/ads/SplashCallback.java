package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.session.RequestHelpers;

import androidx.annotation.NonNull;

import com.daltenex.cricket.update.live.tv.TvSplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import ads.web.TextLoadListener;
import app.config.RemoteConfig;
import codec.PayloadCodec;
import sports.feed.LiveScoreConfig;

/**
 * The splash's config steps, selected by {@link #kind}. Kind 3 gets the remote config fetch
 * result (payload is the RemoteConfig); kind 4 gets the app.txt answer (payload is the host it was
 * loaded from). A failed step goes to fallbackToErrorHost.
 */
public final class SplashCallback implements OnCompleteListener<Boolean>, TextLoadListener {
    public final int kind;
    public final TvSplashActivity activity;
    public final Object payload;

    public SplashCallback(int kind, TvSplashActivity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Kind 3: saves the remote config's api_host as DataPreferences/api_host and loads app.txt from
     * it.
     */
    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (!task.isSuccessful()) {
            activity.fallbackToErrorHost(RequestHelpers.apiHost(activity));
            return;
        }
        String host = ((RemoteConfig) payload).getString("api_host");
        activity.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE).edit()
                .putString("api_host", host).apply();
        activity.loadAppConfig(RequestHelpers.apiHost(activity));
    }

    /**
     * Kind 4: reads app.txt (the feed format) into appDetail, keeps the web button's url in
     * errorConfig and saves the ad settings to AdsPreferences. The next screen opens once the splash
     * animation has ended too (the started handshake with SplashAnimatorListener).
     */
    @Override
    public void onResponse(String result, boolean success) {
        String host = (String) payload;
        if (!success) {
            activity.fallbackToErrorHost(host);
            return;
        }
        try {
            LiveScoreConfig config = readAppConfig(activity, result);
            activity.appDetail = config;
            activity.errorConfig.url = config.url;
        } catch (JSONException e) {
            activity.fallbackToErrorHost(host);
            return;
        }
        if (activity.started) {
            activity.openMainOrUpdate();
        } else {
            activity.started = true;
        }
    }

    /**
     * Reads app.txt (the feed format) into an app config and saves its ad settings to
     * AdsPreferences; the TV splash and the phone home both start from it.
     */
    public static LiveScoreConfig readAppConfig(Context context, String result) throws JSONException {
        JSONObject json = new JSONObject(PayloadCodec.decode(result));
        LiveScoreConfig config = new LiveScoreConfig();
        config.headline = json.optString("headline", config.headline);
        config.subHeadline = json.optString("subHeadline", config.subHeadline);
        config.cricketUrl = json.optString("cricketUrl", config.cricketUrl);
        config.footballUrl = json.optString("footballUrl", config.footballUrl);
        config.placeholderText = json.optString("placeholderText", config.placeholderText);
        config.note = json.optString("note", config.note);
        config.extraInfo = json.optString("extraInfo", null);
        config.showBanner = json.optBoolean("showBanner", config.showBanner);
        config.showTicker = json.optBoolean("showTicker", config.showTicker);
        config.refreshMode = json.optInt("refreshMode", config.refreshMode);
        config.latestVersionCode = json.optInt("latestVersionCode", 0);
        config.updateUrl = json.optString("updateUrl", "");
        config.url = json.optString("url", "");
        config.shareText = json.optString("shareText", null);
        SharedPreferences.Editor ads = context.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE).edit();
        ads.putString("sdk_key", json.optString("sdk_key", "no"));
        ads.putString("native_ad_id", json.optString("native_ad_id", "no"));
        ads.putString("banner_ad_id", json.optString("banner_ad_id", "no"));
        ads.apply();
        return config;
    }
}
