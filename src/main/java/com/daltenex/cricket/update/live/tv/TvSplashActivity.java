/*
 * Shows a splash screen while the app configuration loads, then either shows an update dialog or
 * opens TvActivity. onCreate binds the views, records the installed version code and, unless a
 * playback is already running, calls fetchRemoteConfig. That method uses the remote config service
 * when the saved host equals the error sentinel or bypassSavedUrl is set; otherwise loadAppConfig
 * downloads app.txt from the saved host. Completion is handed to SplashCallback.
 * fallbackToErrorHost steps through retries by retryCount, and openMainOrUpdate compares version
 * codes to pick the next screen.
 */
package com.daltenex.cricket.update.live.tv;

import app.ads.DispatchRunnable2;
import app.ads.SplashCallback;
import app.ads.TaskCallable;

import app.config.ConfigSettings;
import app.config.RemoteConfig;
import app.config.RemoteConfigProvider;

import app.core.AppComponents;

import app.dialogs.UpdateDialog;

import app.player.LayoutRes;
import app.player.IdRes;
import app.player.XmlRes;

import app.tvui.SplashAnimatorListener;
import app.tvui.SplashClickListener;

import app.ui.ImageSource;

import app.util.ActivityInit;
import app.util.ViewFinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.RequestHelpers;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.TextLoader;
import com.google.android.gms.tasks.Tasks;
import com.daltenex.cricket.update.live.app.ProApplication;

import sports.feed.LiveScoreConfig;

import ads.loader.AdManagerLoader;

@SuppressLint("CustomSplashScreen")
public class TvSplashActivity extends FragmentActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Read by openMainOrUpdate for latestVersionCode and updateUrl, and passed to TvActivity. It
     * must be set before that method runs.
     */
    public LiveScoreConfig appDetail;
    public ImageSource binding;
    public ImageSource errorBinding;
    /**
     * Stays 0 when the package lookup fails. Any positive latestVersionCode then leads to the
     * update dialog.
     */
    public int versionCode;
    public LiveScoreConfig errorConfig;
    /**
     * Counts calls to fallbackToErrorHost, and each value selects a different fallback.
     */
    public int retryCount = DEFAULT_STATE;
    /**
     * Once true, fetchRemoteConfig always takes the remote-config path, whatever host is saved.
     */
    public boolean bypassSavedUrl;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back acts on key-up by calling FragmentActivity's onBackPressed directly. All other
        // keys, and every key-down, pass through unchanged.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                super.onBackPressed();
                return true;
            } else
                return super.dispatchKeyEvent(event);
        } else
            return super.dispatchKeyEvent(event);
    }


    public final void fetchRemoteConfig() {
        if (!isNetworkAvailable()) {
            // Without a network, DispatchRunnable2 is posted to the main thread after 500 ms.
            // retryCount is left unchanged and nothing else is started.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, 5), 500);
            return;
        }
        String savedHost = RequestHelpers.apiHost(this);

        // The sentinel host is the value fallbackToErrorHost writes into preferences, so a saved
        // failure sends the next attempt to remote config.
        if (bypassSavedUrl || savedHost.equals("https://error_pro.com")) {
            RemoteConfig mFirebaseRemoteConfig = ((RemoteConfigProvider) AppComponents.getInstance().get(RemoteConfigProvider.class)).get();
            // The settings use minimumFetchInterval 0 and are copied into a second ConfigSettings.
            // That copy goes with the config to TaskCallable on the config's executor, ahead of
            // setting defaults and fetching.
            ConfigSettings configSettings = new ConfigSettings(DEFAULT_STATE);
            configSettings.minimumFetchInterval = 0;
            ConfigSettings settings = new ConfigSettings(configSettings);
            Tasks.call(mFirebaseRemoteConfig.executor, new TaskCallable(3, mFirebaseRemoteConfig, settings));
            mFirebaseRemoteConfig.setDefaults(XmlRes.remote_config_defaults);

            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new SplashCallback(3, this, mFirebaseRemoteConfig));
        } else {
            loadAppConfig(savedHost);
        }
    }

    /**
     * The network check repeats here because fallbackToErrorHost calls this method directly.
     */
    public final void loadAppConfig(String savedHost) {
        if (!isNetworkAvailable()) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, 5), 500);
            return;
        }
        // The file name is appended as is, so savedHost must end with a slash for app.txt to join
        // as a separate path segment.
        TextLoader.load(savedHost.concat("app.txt"), false, null, null, new SplashCallback(4, this, savedHost));
    }

    /**
     * API 28 and below require a connected NetworkInfo. Later versions only require an active
     * network to exist.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT <= 28) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } else
            return connectivityManager.getActiveNetwork() != null;
    }

    /**
     * The sentinel host is saved on every call, and retryCount is read before its increment. First
     * call, count 0: remote config with the bypass, count becomes 1. Second call: savedHost is
     * reloaded, count becomes 2. Third call: the loading layout is swapped for the error layout.
     */
    public final void fallbackToErrorHost(String savedHost) {
        SharedPreferences prefs = getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
        prefs.edit().putString("api_host", "https://error_pro.com").apply();
        if (retryCount == 0) {
            bypassSavedUrl = true;
            fetchRemoteConfig();
        } else if (retryCount < 2) {
            loadAppConfig(savedHost);
        } else {
            ((LinearLayout) binding.extra).setVisibility(View.GONE);
            ((LinearLayout) errorBinding.extra).setVisibility(View.VISIBLE);
        }
        retryCount++;
    }

    /**
     * An update is offered only when the remote version is strictly newer. With latestVersionCode
     * 12 and versionCode 10, the dialog opens with updateUrl and the loading layout is hidden.
     * With 10 against 10, TvActivity starts and the splash finishes.
     */
    public final void openMainOrUpdate() {
        if (appDetail.latestVersionCode > versionCode) {
            ((LinearLayout) binding.extra).setVisibility(View.GONE);
            String updateUrl = appDetail.updateUrl;
            UpdateDialog updateDialog = new UpdateDialog();
            Bundle bundle = new Bundle();
            bundle.putString("updateUrl", updateUrl);
            updateDialog.setArguments(bundle);
            updateDialog.show(getSupportFragmentManager(), updateDialog.getTag());
        } else {
            // The config travels under the "appDetail" key that TvActivity reads back.
            Intent i0 = new Intent(this, TvActivity.class);
            i0.putExtra("appDetail", appDetail);
            startActivity(i0);
            finish();

        }
    }


    public boolean started = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityInit.prepare();
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        int layoutId = LayoutRes.activity_tv_splash;
        View inflate = layoutInflater.inflate(layoutId, null, false);
        // Like TvActivity, each lookup records its ID in missingId, so the final throw names the
        // missing view.
        int missingId = IdRes.app_version_txt;
        TextView textView = (TextView) ViewFinder.findChildView(missingId, inflate);
        if (textView != null) {
            missingId = IdRes.error;
            View errorView = ViewFinder.findChildView(missingId, inflate);
            if (errorView != null) {
                // The error view gets its own ImageSource, which also becomes errorBinding. That
                // is why its extra layout and two buttons are reached through errorBinding.
                ImageSource retryBinding = ImageSource.bindRetryLayout(errorView);
                missingId = IdRes.loading_layout;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(missingId, inflate);
                if (linearLayout != null) {
                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                    missingId = IdRes.splash_anim_view;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildView(missingId, inflate);
                    if (lottieAnimationView != null) {
                        binding = new ImageSource(linearLayout2, textView, retryBinding, linearLayout, lottieAnimationView);
                        errorBinding = retryBinding;
                        setContentView(linearLayout2);
                        try {
                            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // getLongVersionCode is cast to int, which keeps only its low 32
                                // bits.
                                versionCode = (int) pInfo.getLongVersionCode();
                            } else {
                                versionCode = pInfo.versionCode;
                            }
                            String version = "Version: " + pInfo.versionName;
                            ((TextView) binding.source).setText(version);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        ProApplication app = (ProApplication) getApplication();
                        // When a playback is already recorded, the splash goes straight to the
                        // player and does not fetch any configuration.
                        if (app.currentPlayback != null) {
                            startActivity(new Intent(this, TvPlayerActivity.class));
                            finish();
                        } else {
                            ((Button) errorBinding.source).setOnClickListener(new SplashClickListener(this, 0));
                            // errorConfig is created before any fetch starts.
                            errorConfig = new LiveScoreConfig();
                            ((Button) errorBinding.target).setOnClickListener(new SplashClickListener(this, 1));
                            fetchRemoteConfig();
                            ((LottieAnimationView) binding.target).addAnimatorListener(new SplashAnimatorListener(this));
                        }
                        // The ad SDK is initialised on both the player path and the fetch path.
                        AdManagerLoader adManagerLoader = AdManagerLoader.getInstance(this);
                        adManagerLoader.initializeSdk(this);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the required views is missing. missingId names the lookup that
        // failed.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
