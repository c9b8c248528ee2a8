/*
 * Starts TvSplashActivity against TvBackend and follows where it goes: to TvActivity with the
 * LiveScoreConfig read from app.txt, to an UpdateDialog, or to the error layout with its Retry
 * button. The splash takes its host from api_host in DataPreferences. Tests steer it by editing
 * that entry before start() and check afterwards what it stored. Each test waits with
 * TvBackend.waitFor on the next started activity, a fragment or a view's visibility, because the
 * load runs off the test thread.
 */
package com.daltenex.cricket.update.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import app.dialogs.UpdateDialog;
import app.player.IdRes;
import app.player.StringRes;
import sports.feed.LiveScoreConfig;

/**
 * The TV splash: app.txt from the saved host opens the home or the update dialog; no network or
 * repeated failures show the error layout, and Retry tries again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TvSplashActivityTest {
    private Context context;
    private TvBackend backend;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend = new TvBackend(context);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Starts the splash and tells its window the app is visible, as the window manager does on a
     * device (Robolectric leaves it hidden, and the splash animation waits for that).
     */
    private static TvSplashActivity start() {
        TvSplashActivity activity = Robolectric.buildActivity(TvSplashActivity.class).setup().get();
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        return activity;
    }

    /**
     * DataPreferences holds api_host, which the splash reads on start and may overwrite.
     */
    private SharedPreferences data() {
        return context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
    }

    private ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void appTxtFromSavedHostOpensHomeWithConfig() throws Exception {
        TvSplashActivity activity = start();
        // The version line is shown as soon as the splash starts, before anything is loaded.
        assertEquals("Version: 1.0", ((TextView) activity.binding.source).getText().toString());
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it for the
        // checks after the wait.
        TvBackend.waitFor(() -> (next[0] = app().getNextStartedActivity()) != null);
        assertEquals(TvActivity.class.getName(), next[0].getComponent().getClassName());
        LiveScoreConfig config = next[0].getParcelableExtra("appDetail");
        // The config comes from the app.txt the host serves. The same load saves the "demo"
        // sdk_key into AdsPreferences.
        assertEquals("Today's matches", config.placeholderText);
        assertEquals("demo", context.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE)
                .getString("sdk_key", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // Appending "update/" to the saved host makes the splash read the app.txt under that path,
        // which asks for an update.
        data().edit().putString("api_host", data().getString("api_host", null) + "update/").commit();
        TvSplashActivity activity = start();
        TvBackend.waitFor(() -> dialog(activity) != null && dialog(activity).getView() != null);
        UpdateDialog dialog = dialog(activity);
        // The update URL is built under the same update/ host.
        assertEquals("http://127.0.0.1:8000/update/app-release.apk", dialog.updateUrl);
        assertEquals(context.getString(app.player.R.string.update_text),
                ((TextView) dialog.getView().findViewById(IdRes.message_txt_update)).getText().toString());
        assertEquals(View.GONE, ((View) activity.binding.extra).getVisibility());
        // While the dialog is up, the view cast from binding.extra is hidden and no activity is
        // started.
        assertEquals(null, app().getNextStartedActivity());
    }

    /**
     * Returns the first UpdateDialog among the activity's fragments, or null while none has been
     * added yet.
     */
    private static UpdateDialog dialog(TvSplashActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateDialog) {
                return (UpdateDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void noNetworkShowsErrorAndRetryOpensHome() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored before Retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Both the default network flag and the active network info are cleared so the splash sees
        // no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TvSplashActivity activity = start();
        View error = (View) activity.errorBinding.extra;
        TvBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((View) activity.binding.extra).getVisibility());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Retry shows the view cast from binding.extra again, hides the error view and loads
        // again, which now reaches TvActivity.
        activity.findViewById(IdRes.retry_btn).performClick();
        assertEquals(View.VISIBLE, ((View) activity.binding.extra).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        Intent[] next = new Intent[1];
        TvBackend.waitFor(() -> (next[0] = app().getNextStartedActivity()) != null);
        assertEquals(TvActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void failedRetryShowsErrorAndStoresSentinel() throws Exception {
        TvSplashActivity activity = start();
        Intent[] next = new Intent[1];
        // The first load finishes and opens home before the failing host is tried, so the two do
        // not overlap.
        TvBackend.waitFor(() -> (next[0] = app().getNextStartedActivity()) != null);
        // A host that does not answer, on its last retry: the next failure shows the error layout.
        int closedPort;
        // Binding to port 0 takes a free port, and the socket closes when the try block ends,
        // which leaves a port with nothing listening.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        // With retryCount at 1, the failed fallback leaves the count at 3 and shows the error
        // layout.
        activity.retryCount = 1;
        activity.fallbackToErrorHost("http://127.0.0.1:" + closedPort + "/");
        View error = (View) activity.errorBinding.extra;
        TvBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(3, activity.retryCount);
        assertEquals("https://error_pro.com", data().getString("api_host", null));
    }

    @Test
    public void sentinelHostTakesApiHostFromRemoteConfig() throws Exception {
        data().edit().putString("api_host", "https://error_pro.com").commit();
        java.util.List<String> saved = new java.util.ArrayList<>();
        // Records each value written to DataPreferences, so the test can see what the splash
        // stores in place of that value.
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                (prefs, key) -> saved.add(prefs.getString(key, null));
        data().registerOnSharedPreferenceChangeListener(listener);
        start();
        TvBackend.waitFor(() -> !saved.isEmpty());
        // The remote config defaults name the host by the api string resource.
        assertEquals(context.getString(StringRes.api), saved.get(0));
        // The listener is removed once the check is done.
        data().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
