/*
 * Runs one deferred action per instance, chosen by an integer kind and applied to a single payload
 * object whose expected type depends on that kind. run() switches on kind, casts the payload to
 * the type that branch needs, and does its work, which is mostly a call into ad, lifecycle, font,
 * preference or browser-control objects. Kind 2 goes through loadEmojiMetadata(), which builds a
 * typeface and metadata and reports the outcome to a callback under the loader's lock. Kind 21
 * notifies an interaction and then posts a new instance of kind 16 for the same creative to that
 * creative's view, so the click is tracked on a later turn of the view's queue.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.velvovik.adapters.exchange.rendering.views.browser.AdBrowserActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.mbridge.msdk.out.MBBannerView;
import com.daltenex.cricket.update.live.tv.TvPlayerActivity;
import com.daltenex.cricket.update.live.tv.TvSplashActivity;
import com.vungle.ads.VungleBannerView;
import com.yandex.div.core.view2.errors.VariableMonitorView;

import events.BrowserControlsListener;
import fontcontract.FontInfo;
import fontloader.FontFetcher;
import prefs.PrefsQueue;
import support.CallbackBridge;
import trace.TraceSupport;
import tracing.Tracing;
import typeface.TypefaceFactory;
import typefacecompat.TypefaceCreator;
import util.FileBuffers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * Runs one of several deferred actions, selected by {@link #kind}.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 27 have their own case, and any other value falls
     * to the default case.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch that kind selects, or run() throws
     * ClassCastException.
     */
    public final Object payload;

    /**
     * Fixes kind at 21, so run() reads payload as this CreativeWebView and takes its listener
     * path.
     */
    public DispatchRunnable2(com.velvovik.adapters.exchange.rendering.views.webview.CreativeWebView view, String message) {
        kind = 21;
        payload = view;
    }

    /**
     * Reports the result to loader.callback, or returns early when none is registered.
     * loader.cleanUp() runs after both success and failure.
     */
    private final void loadEmojiMetadata() {
        fontloader.FontRequestLoader loader = (fontloader.FontRequestLoader) this.payload;
        // The callback is checked under the same lock used to report later, so a loader without a
        // callback does no font work at all.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontInfo font = loader.retrieveFontInfo();
            int resultCode = font.resultCode;
            // A code of 2 only makes this thread acquire and release the lock once; it is still
            // non-zero, so the check below throws for it too.
            if (resultCode == 2) {
                // Waits until no other thread holds the lock
                synchronized (loader.lock) {
                }
            }
            // Any non-zero code, for example 1 or 2, throws here and lands in the outer catch,
            // which reports onFailed and cleans up.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadata metadata;
            try {
                Method method = TraceSupport.traceMethod;
                // This section is closed on success after the inner work finishes, or before
                // rethrow in the catch below, so every exit path ends it exactly once.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontFetcher fetcher = loader.fetcher;
                Context context = loader.context;
                fetcher.getClass();
                FontInfo[] fonts = new FontInfo[]{font};
                TypefaceFactory factory = TypefaceCreator.impl;
                // The finally block closes this section even when createTypeface throws.
                Tracing.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCreator.impl.createTypeface(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                // The file behind the font's uri is mapped so its metadata can be read; a missing
                // buffer or a missing typeface both fail the load with the same message.
                MappedByteBuffer buffer = FileBuffers.map(loader.context, font.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    // If reading the metadata throws, this section is ended in the catch and the
                    // outer section is ended by the next catch, keeping begin and end calls
                    // paired.
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, TypefaceFactory.readMetadata(buffer));
                } catch (Throwable e) {
                    Method traceMethod = TraceSupport.traceMethod;
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
            } catch (Throwable e) {
                Method traceMethod = TraceSupport.traceMethod;
                Trace.endSection();
                throw e;
            }
            Trace.endSection();
            // The callback is read again under the lock because it may have been cleared since the
            // first check; a cleared callback means the result is dropped silently.
            synchronized (loader.lock) {
                CallbackBridge callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.cleanUp();
        } catch (Throwable e) {
            synchronized (loader.lock) {
                CallbackBridge callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so no case falls through into another.
        switch (this.kind) {
            case 0: {
                PrefsQueue queue = (PrefsQueue) this.payload;
                // Locking the queue keeps it unchanged while it is joined, so the saved string
                // matches one consistent snapshot.
                synchronized (queue.queue) {
                    SharedPreferences.Editor editor = queue.prefs.edit();
                    String key = queue.key;
                    StringBuilder builder = new StringBuilder();
                    // Every item is followed by the separator, so items "a" and "b" with separator
                    // "," are stored as "a,b,"; an empty queue stores an empty string.
                    for (String item : queue.queue) {
                        builder.append(item);
                        builder.append(queue.separator);
                    }
                    // commit() writes synchronously on this thread, unlike apply().
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }
            case 1: {
                ServiceIntentTask task = (ServiceIntentTask) this.payload;
                // Logs the timeout, then completes the task with null; trySetResult does nothing
                // if the task already has a result.
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                task.completion.trySetResult(null);
                return;
            }
            case 2: {
                this.loadEmojiMetadata();
                return;
            }
            case 3: {
                androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) this.payload;
                // ON_PAUSE is sent only when no activity is resumed, and it records the pause.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                // ON_STOP needs a recorded pause, so it is never sent before one, and no activity
                // may be started.
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            }
            case 4: {
                TvPlayerActivity activity = (TvPlayerActivity) this.payload;
                // The button is clicked only when a player exists and the controls are showing, so
                // this action does nothing in any other state.
                if (activity.player != null && activity.controlsVisible) {
                    ((ImageButton) activity.binding.controlsButton).callOnClick();
                }
                return;
            }
            case 5: {
                TvSplashActivity activity = (TvSplashActivity) this.payload;
                // Each run counts one more retry and clears bypassSavedUrl; the next two lines
                // hide one layout with GONE (8) and show the other with VISIBLE (0).
                activity.retryCount++;
                activity.bypassSavedUrl = false;
                ((LinearLayout) activity.binding.extra).setVisibility(8);
                ((LinearLayout) activity.errorBinding.extra).setVisibility(0);
                return;
            }
            case 6: {
                // Kinds 6 to 14 only pass the payload to a static method of the named class; the
                // payload must be of the cast type shown.
                VariableMonitorView.a((VariableMonitorView) this.payload);
                return;
            }
            case 7: {
                com.mbridge.msdk.config.component.common.file.a_2.l((String) this.payload);
                return;
            }
            case 8: {
                AppLovinFullscreenActivity.d((AppLovinFullscreenActivity) this.payload);
                return;
            }
            case 9: {
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.payload);
                return;
            }
            case 10: {
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.payload);
                return;
            }
            case 11: {
                com.applovin.impl.sdk.g_2.a((com.applovin.impl.sdk.g_2) this.payload);
                return;
            }
            case 12: {
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.payload);
                return;
            }
            case 13: {
                MaxNativeAdView.c((MaxNativeAdView) this.payload);
                return;
            }
            case 14: {
                MaxAdPlacer.c((MaxAdPlacer) this.payload);
                return;
            }
            case 15: {
                ((MaxAdView) this.payload).destroy();
                return;
            }
            case 16: {
                ((com.velvovik.adapters.exchange.rendering.models.HtmlCreative) this.payload).tracker
                        .track(com.velvovik.adapters.exchange.rendering.models.TrackingEvent.CLICK);
                return;
            }
            case 17: {
                ImageView image = ((com.velvovik.adapters.exchange.rendering.mraid.methods.j) this.payload).a;
                // A missing image is skipped; otherwise it is cleared by showing the transparent
                // color resource.
                if (image != null) {
                    image.setImageResource(android.R.color.transparent);
                }
                return;
            }
            case 18: {
                com.velvovik.adapters.exchange.rendering.views.browser.BrowserControls controls =
                        (com.velvovik.adapters.exchange.rendering.views.browser.BrowserControls) this.payload;
                BrowserControlsListener listener = controls.listener;
                // Without a listener the buttons keep their current state and only an error is
                // logged.
                if (listener == null) {
                    com.velvovik.adapters.exchange.RenderingLog.error("zr",
                            "updateNavigationButtonsState: Unable to update state. browserControlsEventsListener is null");
                } else {
                    WebView backView = ((AdBrowserActivity) listener.activity).webView;
                    // A null web view counts as unable to go back, so the inactive back icon is
                    // used.
                    if (backView != null ? backView.canGoBack() : false) {
                        controls.backButton.setBackgroundResource(com.velvovik.adapters.exchange.BrowserIcons.casdsp_ic_back_active);
                    } else {
                        controls.backButton.setBackgroundResource(com.velvovik.adapters.exchange.BrowserIcons.casdsp_ic_back_inactive);
                    }
                    WebView forwardView = ((AdBrowserActivity) controls.listener.activity).webView;
                    // The forward button follows the same rule, reading the listener again from
                    // the controls.
                    if (forwardView != null ? forwardView.canGoForward() : false) {
                        controls.forwardButton.setBackgroundResource(com.velvovik.adapters.exchange.BrowserIcons.casdsp_ic_forth_active);
                    } else {
                        controls.forwardButton.setBackgroundResource(com.velvovik.adapters.exchange.BrowserIcons.casdsp_ic_forth_inactive);
                    }
                }
                return;
            }
            case 19: {
                com.velvovik.adapters.exchange.rendering.views.interstitial.CloseControlHolder holder =
                        (com.velvovik.adapters.exchange.rendering.views.interstitial.CloseControlHolder) this.payload;
                try {
                    com.velvovik.adapters.exchange.rendering.views.interstitial.InterstitialCloseControls view = holder.view;
                    // The first available of the built-in and the custom close view is shown. If
                    // neither applies, the close countdown is set to 0 instead.
                    if (view.useBuiltInClose) {
                        view.builtInCloseView.setVisibility(0);
                    } else {
                        View closeView = view.customCloseView;
                        if (closeView != null) {
                            closeView.setVisibility(0);
                        } else {
                            view.closeCountdown = 0;
                        }
                    }
                } catch (Exception e) {
                    int ignored = com.velvovik.adapters.exchange.rendering.views.interstitial.InterstitialCloseControls.H;
                    com.applovin.impl.adview.ErrorReports.logError(e, new StringBuilder("Failed to render custom close icon: "),
                            "zr");
                }
                return;
            }
            case 20: {
                com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase view =
                        (com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase) this.payload;
                try {
                    view.initMraidExpanded();
                } catch (Exception e) {
                    String tag = view.logTag;
                    com.applovin.impl.adview.ErrorReports.logError(e, new StringBuilder("initMraidExpanded failed: "), tag);
                }
                return;
            }
            case 21: {
                com.velvovik.adapters.exchange.rendering.listeners.WebViewListener listener =
                        ((com.velvovik.adapters.exchange.rendering.views.webview.CreativeWebView) this.payload).listenerHolder.listener;
                if (listener != null) {
                    // The listener is cast to HtmlCreative, so a listener of any other type throws
                    // here.
                    com.velvovik.adapters.exchange.rendering.models.Creative model =
                            (com.velvovik.adapters.exchange.rendering.models.HtmlCreative) listener;
                    // onInteraction() runs first, and the click report (kind 16) is posted to the
                    // model's view so it runs later on that view's queue.
                    model.interactionHolder.interaction.onInteraction();
                    ((com.velvovik.adapters.exchange.rendering.views.webview.WebViewBase) model.view)
                            .post(new DispatchRunnable2(model, 16));
                }
                return;
            }
            case 22: {
                MediationRewardedAdCallback callback = (MediationRewardedAdCallback) this.payload;
                // The video is reported complete before the reward is granted.
                callback.onVideoComplete();
                callback.onUserEarnedReward();
                return;
            }
            case 23: {
                com.velvovik.mediation.core.AdObject adObject =
                        (com.velvovik.mediation.core.AdObject) ((WeakReference) this.payload).get();
                if (adObject != null) {
                    com.velvovik.mediation.api.AdObjectListener listener = adObject.getListener();
                    if (listener != null) {
                        // The debug message is written only when debug logging is switched on;
                        // onImpression runs either way.
                        if (com.velvovik.internal.services.LogSwitches.isDebugLoggable()) {
                            CallbackBridge.log(listener, "(D) Auto impression after delay", 2);
                        }
                        listener.onImpression(adObject);
                    }
                }
                return;
            }
            case 24: {
                BaseAdView adView = (AdView) ((com.velvovik.adapters.google.GoogleBanner) this.payload).adView;
                // The listener is read before the ad view is destroyed, and only a
                // GoogleBannerListener can lead to the wrapped ad.
                AdListener adListener = adView.getAdListener();
                com.velvovik.adapters.google.GoogleBannerListener wrappedListener = null;
                if (adListener instanceof com.velvovik.adapters.google.GoogleBannerListener) {
                    wrappedListener = (com.velvovik.adapters.google.GoogleBannerListener) adListener;
                }
                adView.destroy();
                if (wrappedListener != null) {
                    com.velvovik.adapters.google.wrapper.GoogleAdWrapper wrapper = wrappedListener.wrapper;
                    if (wrapper != null) {
                        // Destroyed after the ad view, and only when the listener is a GoogleBannerListener
                        // holding a wrapper.
                        wrapper.ad.destroy();
                    }
                }
                return;
            }
            case 25: {
                ((MBBannerView) this.payload).release();
                return;
            }
            case 26: {
                com.velvovik.adapters.mintegral.MintegralNativeAd adapter =
                        (com.velvovik.adapters.mintegral.MintegralNativeAd) this.payload;
                // mediaJob is cleared even when mediaView is null.
                adapter.setMediaJob(null);
                View view = adapter.getMediaView();
                if (view != null) {
                    // Removing the view and adding it back to the same parent moves it to the end
                    // of that parent's children; a view with no ViewGroup parent is left as is.
                    ViewParent parent = view.getParent();
                    ViewGroup group = null;
                    if (parent instanceof ViewGroup) {
                        group = (ViewGroup) parent;
                    }
                    if (group != null) {
                        group.removeView(view);
                        group.addView(view);
                    }
                }
                return;
            }
            case 27: {
                ((com.velvovik.adapters.vungle.VungleNativeAd) this.payload).getNativeAd().unregisterView();
                return;
            }
            default: {
                ((VungleBannerView) this.payload).finishAd();
                return;
            }
        }
    }

    /**
     * General constructor; kind 21 is also reachable through the CreativeWebView constructor
     * above.
     */
    public DispatchRunnable2(Object object, int kind) {
        this.kind = kind;
        this.payload = object;
    }
}
