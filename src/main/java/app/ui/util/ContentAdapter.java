/*
 * Holds one payload of a type chosen by the constructor and serves many unrelated callback
 * interfaces from it. The `kind` tag records which constructor ran, and each callback casts
 * `value` to the type it expects. A caller must only use the methods that match the payload it
 * built, or the cast throws. The jobs include inset dispatch on a coordinator layout, a
 * connection-planning retry loop, content-provider queries, menu and bottom-navigation handling,
 * manifest time-sync load callbacks, pausing playback around ads, clearing restored preferences
 * and parsing animations from zip, JSON or gzip data with temp-file caching.
 */
package app.ui.util;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.manager.UrlHandlingState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ironsource.PlatformHelpers;
import com.daltenex.cricket.update.live.MainActivity;
import com.daltenex.cricket.update.live.PlayerActivity;

import playback.PlayerImpl;

import connection.ConnectResult;
import connection.ConnectionFinder;
import connection.Plan;
import connection.PooledConnection;
import connection.RoutePlanner;

import adapter.ManifestSource;

import support.ActivityDelegate;
import support.ViewFinder;

import navigation.ItemSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import ads.loader.AdManagerLoader;

import adcallback.AdCallback;

import adstate.AdStateListener;

import app.codec.MultiRoleHolder;

import app.player.IdRes;
import app.player.MainSelectionCallback;

import assembly.Part;

import audio.AudioEffectConfig;

import audiocompat.AudioAttributesHelper;

import audiooptions.AudioOptions;

import banner.BannerView;

import categories.CategoriesFragment;

import composition.CompositionFactory;
import composition.CompositionResult;

import deps.Dependency;

import factory.InstanceSource;

import fonts.ContentQuery;

import loaderror.LoadErrorAction;

import com.airbnb.lottie.utils.Logger;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.PresenterCallback;

import offset.FixedValue;
import offset.OffsetProvider;

import oscompat.AsyncHandlers;
import oscompat.ContextHelper;

import query.QueryWrapper;

import selection.SelectionState;

import source.LoadEventInfo;

import upstream.Loadable;
import upstream.Loader;
import upstream.LoaderCallback;
import upstream.ParsingLoadable;

import util.DeviceInfo;

import viewcompat.ContentInfoHolder;
import viewcompat.InsetsListener;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsWrapper;

import viewmodel.CategoriesViewModel;

import wiring.DependencyBundle;

public final class ContentAdapter implements com.velvovik.adapters.exchange.rendering.utils.url.UrlHandlerListener, ConnectionFinder, InsetsListener, LoaderCallback, PresenterCallback, InstanceSource, MenuCallback, AdCallback, ContentQuery, QueryWrapper, AdStateListener, ContentInfoHolder  {
   /**
    * Set once by each constructor, for example 23, 18, 2, 29, 19, 0, 1, 7, 26, 28 or a
    * caller-supplied number; here only toString reads it, and only for 28.
    */
   public final int kind;
   /**
    * Payload whose runtime type depends on the constructor used; it is public and mutable, and
    * loadBannerAd overwrites it with the ad container.
    */
   public Object value;

   /**
    * Kind 23 gets a selection state starting at 0 and kind 18 gets an audio effect config; any
    * other number, for example 5, gets a main-looper Handler.
    */
   public ContentAdapter(int master) {
      kind = master;
      switch (master) {
         case 23 : {
            value = new SelectionState(0);
            break;
         }
         case 18 : {
            value = new AudioEffectConfig(5, 1.0F, false);
            break;
         }
         default : {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            // On API 28 and later the helper builds the handler without reflection.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
               handler = AsyncHandlers.createAsync(mainLooper);
            } else {
               // Before API 28 the asynchronous constructor is only reachable through reflection.
               try {
                  // Passes true for the async flag, so messages from this handler are not held
                  // back by synchronization barriers on the main looper.
                  handler = (Handler)Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
               } catch (IllegalAccessException illegalAccessException) {
                  // On failure the code logs a warning and falls back to an ordinary main-looper
                  // handler, whose messages are synchronous.
                  Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", illegalAccessException);
                  handler = new Handler(mainLooper);
               } catch (InstantiationException instantiationException) {
                  Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", instantiationException);
                  handler = new Handler(mainLooper);
               } catch (NoSuchMethodException noSuchMethodException) {
                  Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", noSuchMethodException);
                  handler = new Handler(mainLooper);
               } catch (InvocationTargetException invocationTargetException) {
                  // The constructor itself threw: an unchecked cause is rethrown as is, and a
                  // checked cause is wrapped in a RuntimeException.
                  Throwable throwable = invocationTargetException.getCause();
                  if (throwable instanceof RuntimeException) {
                     throw (RuntimeException)throwable;
                  }
                  if (throwable instanceof Error) {
                     throw (Error)throwable;
                  }
                  throw new RuntimeException(throwable);
               }
            }

            value = handler;
         }
      }
   }

   public ContentAdapter(AnimationCache master) {
      this.kind = 2;
      // putAll takes a shallow copy, so later changes to the cache's entries do not show in value;
      // the cast throws if entries is not a HashMap.
      Map map = new HashMap();
      map.putAll((HashMap) master.entries);
      value = Collections.unmodifiableMap(map);
   }

   public ContentAdapter(AudioOptions master) {
      super();
      this.kind = 29;
      // Content type 0, flags 0 and usage 1 are the platform's unknown-content and media-usage
      // values.
      AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
      int sdkInt = DeviceInfo.SDK_INT;
      // Capture policy is set only from SDK 29 and spatialization only from SDK 32, each decided
      // by DeviceInfo.SDK_INT.
      if (sdkInt >= 29) {
         AudioAttributesHelper.setCapturePolicy(builder);
      }
      if (sdkInt >= 32) {
         com.google.android.gms.internal.ads.AudioAttributesApi32.setSpatializationBehavior(builder);
      }
      value = builder.build();
   }

   public ContentAdapter(EditText master) {
      this.kind = 19;
      value = new MultiRoleHolder(master);
   }

   /**
    * Sets only the kind and leaves value null; the flag is not read.
    */
   public ContentAdapter(int master, boolean flag) {
      super();
      this.kind = master;
   }

   public ContentAdapter(AnimationCache master, offset.OffsetSpec spec) {
      this.kind = 0;
      value = master;
   }

   /**
    * Kind 1: keeps the preferences as value and, on the first run after install or restore, wipes
    * them if they already hold data.
    */
   public ContentAdapter(Context master) {
      this.kind = 1;
      SharedPreferences preferences = master.getSharedPreferences("com.google.android.gms.appid", 0);
      value = preferences;
      File noBackupDir = ContextHelper.getNoBackupFilesDir(master);
      // The marker file lives outside the backup, so its absence means the app data was restored.
      File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
      if (!marker.exists()) {
         try {
            // createNewFile returns true only for the call that created the marker, so the
            // emptiness check runs once per install or restore. On a fresh install the preferences
            // are empty and nothing is cleared.
            if (marker.createNewFile()) {
               boolean empty;
               // Locks on this, as clearPreferences does, so the read does not overlap a clear.
               synchronized (this) {
                  empty = preferences.getAll().isEmpty();
               }
               if (!empty) {
                  Log.i("FirebaseMessaging", "App restored, clearing state");
                  clearPreferences();
               }
            }
         } catch (IOException e) {
            // Level 3 is debug; when the marker cannot be created, the preferences are kept and
            // the error is only logged.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
               StringBuilder message = new StringBuilder();
               message.append("Error creating file in no backup dir: ");
               message.append(e.getMessage());
               Log.d("FirebaseMessaging", message.toString());
            }
         }
      }
   }

   /**
    * Stores any payload under a caller-chosen kind, so the caller decides which callbacks are
    * valid.
    */
   public ContentAdapter(Object master, int kind) {
      this.kind = kind;
      value = master;
   }

   /**
    * Only the UUID is kept as value; the version and data are not stored.
    */
   public ContentAdapter(UUID master, int version, byte[] data) {
      this.kind = 7;
      value = master;
   }

   public ContentAdapter(Context context, Uri uri) {
      this.kind = 26;
      // The platform returns null when no provider matches the uri, and query and close both
      // accept a null value.
      value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   public ContentAdapter(ContentInfo info) {
      this.kind = 28;
      // Throws NullPointerException on a null info, so the ContentInfo getters never see null.
      value = Objects.requireNonNull(info);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      // Generic erasure makes this cast unchecked, so checked exceptions leave without a throws
      // clause; the return type lets callers write throw sneakyThrow(t).
      throw (T)t;
   }

   @Override
   public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout)value;
      // Insets equal to the last ones applied cause no dispatch and no relayout.
      // The layout has no public field for the last insets, so they are kept as its tag.
      if (!Objects.equals(coordinatorLayout.getTag(), insets)) {
         coordinatorLayout.setTag(insets);
         // willNotDraw becomes true only when there is no top inset and no background, so there is
         // nothing to paint.
         boolean hasTopInset = insets.getTopInset() > 0;
         coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
         // Children with fitsSystemWindows and a behavior each may replace the insets. The loop
         // stops at the first consumption, so later children get nothing.
         if (!insets.impl.isConsumed()) {
            int childCount = coordinatorLayout.getChildCount();

            for (int index = 0; index < childCount; index++) {
               View view = coordinatorLayout.getChildAt(index);
               WeakHashMap viewMap = ViewHelper.viewMap;
               if (view.getFitsSystemWindows()) {
                  coordinator.Behavior behavior = (((coordinator.LayoutParams)view.getLayoutParams()).behavior);
                  if (behavior != null) {
                     insets = behavior.onApplyWindowInsets(coordinatorLayout, view, insets);
                     if (insets.impl.isConsumed()) {
                        break;
                     }
                  }
               }
            }
         }
         // Runs only when the insets differ from the stored tag.
         coordinatorLayout.requestLayout();
      }
      // Returns the insets as changed by the behaviors, or the input untouched when it equals the
      // tag.
      return insets;
   }

   @Override
   public void onUrlFailed(String url) {
      ((UrlHandlingState) value).running = false;
      // Clears the running flag before logging at level 2, so a failure ends handling just as
      // onUrlHandled does.
      com.velvovik.adapters.exchange.RenderingLog.log(2, "zd", "Failed to handleUrl: " + url);
   }

   /**
    * Repeats until a plan succeeds, the call is canceled or no routes remain. Non-IO throwables
    * leave unchanged through sneakyThrow.
    */
   @Override
   public PooledConnection execute() {
      try {
         IOException thrown = null;
         while (true) {
            // Cancellation is checked before each attempt and ends the loop with
            // IOException("Canceled").
            if (!((RoutePlanner) value).call.canceled) {
               try {
                  Plan plan = ((RoutePlanner) value).plan();
                  if (!plan.isReady()) {
                     ConnectResult result = plan.connectTcp();
                     // TLS runs only when TCP returned neither a follow-up plan nor a failure.
                     if (result.nextPlan == null && result.failure == null) {
                        result = plan.connectTls();
                     }
                     Plan nextPlan = result.nextPlan;
                     Throwable throwable = result.failure;
                     if (throwable != null) {
                        throw throwable;
                     }
                     if (nextPlan != null) {
                        ((RoutePlanner) value).deferredPlans.addFirst(nextPlan);
                        continue;
                     }
                  }
                  return plan.handleSuccess();
               } catch (IOException e) {
                  // The first IOException is the one finally thrown, and later ones are attached
                  // to it. For example, if routes fail with A then B and hasNext is false, A is
                  // thrown with B suppressed.
                  if (thrown == null) {
                     thrown = e;
                  } else {
                     ViewFinder.addSuppressed(thrown, e);
                  }
                  if (!((RoutePlanner) value).hasNext(null)) {
                     break;
                  }
               }
               continue;
            }
            throw new IOException("Canceled");
         }
         throw thrown;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public ContentInfo getContentInfo() {
      return ((ContentInfo) value);
   }

   @Override
   public void close() {
      // Does nothing for a null client, which is what the constructor stores when no provider was
      // found.
      try {
         ContentProviderClient client = (ContentProviderClient)value;
         if (client != null) {
            // ContentProviderClient is AutoCloseable from API 24, so this branch is taken there,
            // and release() runs only on older platforms.
            if (client instanceof AutoCloseable) {
               ((AutoCloseable)client).close();
               return;
            }

            if (client instanceof ExecutorService) {
               PlatformHelpers.close((ExecutorService)client);
               return;
            }

            client.release();
         }
      } catch (Throwable t) {
         // Any failure while closing is rethrown unchecked.
         throw sneakyThrow(t);
      }
   }

   @Override
   public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
      ((ActivityDelegate) value).onMenuClosed(menu);
   }

   @Override
   public int getSource2() {
      return ((ContentInfo) value).getSource();
   }

   @Override
   public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      // The selection listener is read from the navigation view's tag; with no tag, nothing
      // changes.
      ItemSelectedListener listener = (ItemSelectedListener) ((BottomNavigationView) value).getTag();
      if (listener != null) {
         MainActivity activity = ((MainSelectionCallback) listener).activity;
         int state = MainActivity.state;
         int itemId = item.getItemId();
         // Each branch sets the toolbar title before switching content.
         if (itemId == IdRes.navigation_sports) {
            ((TextView)activity.toolbarBinding.title).setText("Sports");
            activity.showSports();
         } else if (itemId == IdRes.navigation_categories) {
            ((TextView)activity.toolbarBinding.title).setText("Categories");
            // The categories fragment is built only the first time. Its activity-scoped view model
            // is reset and given a kind-2 callback before the fragment is added.
            if (activity.categoriesFragment == null) {
               CategoriesViewModel viewModel = (CategoriesViewModel)(new ViewModelProvider(activity)).get(CategoriesViewModel.class);
               viewModel.initialized = false;
               viewModel.listener = new MainSelectionCallback(activity, 2);
               activity.categoriesFragment = new CategoriesFragment();
               FragmentManager fragmentManager = activity.getSupportFragmentManager();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               int containerId = IdRes.categories_fragment_container;
               transaction.add(containerId, activity.categoriesFragment);
               transaction.commit();
            }

            // Hides the other four containers and clears their visibility flags, so only a
            // categories pane stays visible.
            activity.sportsVisible = false;
            activity.liveVisible = false;
            activity.searchVisible = false;
            ((FragmentContainerView)activity.containerBinding.primaryContainer).setVisibility(View.GONE);
            ((FragmentContainerView)activity.containerBinding.tertiaryContainer).setVisibility(View.GONE);
            ((FragmentContainerView)activity.containerBinding.secondaryContainer).setVisibility(View.GONE);
            ((FragmentContainerView)activity.containerBinding.quaternaryContainer).setVisibility(View.GONE);
            // A subcategory left open is shown again with its own title; otherwise the top-level
            // categories pane is shown.
            if (activity.subcategoryOpen) {
               activity.showingSubcategory = true;
               activity.currentFragment = activity.subcategoryFragment;
               ((TextView)activity.toolbarBinding.title).setText(activity.subcategoryTitle);
               ((FragmentContainerView)activity.containerBinding.categoriesContainer).setVisibility(View.GONE);
               ((FragmentContainerView)activity.containerBinding.subcategoryContainer).setVisibility(View.VISIBLE);
            } else {
               activity.showingSubcategory = false;
               activity.currentFragment = activity.categoriesFragment;
               ((FragmentContainerView)activity.containerBinding.categoriesContainer).setVisibility(View.VISIBLE);
               ((FragmentContainerView)activity.containerBinding.subcategoryContainer).setVisibility(View.GONE);
            }

            if (activity.categoryCount == 0) {
               activity.categoriesFragment.setQuery("");
            }
         } else {
            ((TextView)activity.toolbarBinding.title).setText(activity.defaultTitle);
            activity.showDefault();
         }
      }

      // Returns false on every path, including when no listener is set.
      return false;
   }

   @Override
   public void onUrlHandled() {
      ((UrlHandlingState) value).running = false;
   }

   @Override
   public Object createSnapshot() {
      // Each call builds a new Assembly from the bundle's current fields; a field of the wrong
      // type throws ClassCastException.
      DependencyBundle bundle = (DependencyBundle)value;
      return new assembly.Assembly((Dependency) bundle.primary, (Dependency) bundle.secondary, (Dependency) bundle.tertiary, (Dependency) bundle.quaternary, (Part) bundle.leftPart, (Part) bundle.rightPart, (config.Settings) bundle.settings);
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
      // A null client means no provider matched, so there is nothing to query.
      if (value == null) {
         return null;
      }

      try {
         // The first selection argument binds to the single placeholder in "query = ?".
         return ((ContentProviderClient)value).query(uri, projection, "query = ?", selectionArgs, null, null);
      } catch (RemoteException e) {
         StringBuilder message = new StringBuilder();
         message.append("Unable to query the content provider");
         Log.w("FontsProvider", message.toString(), e);
         // A RemoteException is logged and turned into null, so callers must treat null as
         // failure.
         return null;
      }
   }

   @Override
   public void onPause() {
      PlayerActivity activity = (PlayerActivity)value;
      // Sets the ad flag before the player check, so onAdClosed sees it even when nothing was
      // playing.
      activity.adShowing = true;
      if (activity.playerStarted && activity.player != null) {
         // Pauses only when playback has started and a player exists.
         activity.player.setPlayWhenReady(false);
         activity.player.pause();
         return;
      }
   }

   @Override
   public ClipData getClip2() {
      return ((ContentInfo) value).getClip();
   }

   @Override
   public RoutePlanner getCall() {
      return (RoutePlanner)value;
   }

   @Override
   public void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
      ParsingLoadable parsingLoadable = (ParsingLoadable)loadable;
      ManifestSource mediaSource = (ManifestSource)value;
      Object idCounter = LoadEventInfo.idCounter;
      long taskId = parsingLoadable.taskId;
      Uri uri = parsingLoadable.dataSource.lastUri;
      LoadEventInfo eventInfo = new LoadEventInfo(loadDurationMs);
      // Reports the completed load with -1, nulls and unset times for the media fields.
      mediaSource.eventDispatcher.loadCompleted(eventInfo, parsingLoadable.type, -1, null, 0, null, C.TIME_UNSET, C.TIME_UNSET);
      // Stores the difference between the parsed time and the device's elapsed time. For example,
      // a result of 10000 ms at elapsed 4000 ms gives an offset of 6000 ms, which applies before
      // the manifest is processed.
      mediaSource.elapsedRealtimeOffsetMs = ((Long) parsingLoadable.result - elapsedRealtimeMs);
      mediaSource.processManifest(true);
   }

   @Override
   public void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
      ParsingLoadable parsingLoadable = (ParsingLoadable)loadable;
      ((ManifestSource)value).handleLoadCanceled(parsingLoadable, loadDurationMs);
   }

   @Override
   public int getFlags2() {
      return ((ContentInfo) value).getFlags();
   }

   @Override
   public void onUpstreamDiscarded(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
   }

   @Override
   public void onAdClosed() {
      // Clears the flag before deciding whether to resume.
      PlayerActivity activity = (PlayerActivity)value;
      activity.adShowing = false;
      // Resumes only if playback had started, the user had not paused and a player exists;
      // playback the user paused stays paused after the ad.
      if (activity.playerStarted && !activity.userPaused && activity.player != null) {
         activity.player.setPlayWhenReady(true);
         activity.player.play();
         return;
      }
   }

   @Override
   public LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
      ParsingLoadable parsingLoadable = (ParsingLoadable)loadable;
      ManifestSource mediaSource = (ManifestSource)value;
      com.velvovik.adapters.exchange.rendering.models.internal.LoadEventDispatcher eventDispatcher = mediaSource.eventDispatcher;
      Object idCounter = LoadEventInfo.idCounter;
      long taskId = parsingLoadable.taskId;
      Uri uri = parsingLoadable.dataSource.lastUri;
      // Dispatches the error with true as the last argument, then passes it to the source's
      // time-sync error handling.
      eventDispatcher.loadError(new LoadEventInfo(loadDurationMs), parsingLoadable.type, error, true);
      mediaSource.onTimeSyncError(error);
      // Returns DONT_RETRY for every error, whatever errorCount is.
      return Loader.DONT_RETRY;
   }

   public void setCurrentIndex(int index, boolean selected) {
      SelectionState state = (SelectionState)value;
      // Only a true flag changes the selection; false leaves it as it was.
      if (selected) {
         state.select(index);
      }
   }

   @Override
   public boolean openOptionsMenu(MenuBuilder menu) {
      Window.Callback callback = (((ActivityDelegate) value).window.getCallback());
      if (callback != null) {
         // Notifies the window callback, if any, with feature id 108; the method returns true even
         // without a callback.
         callback.onMenuOpened(108, menu);
      }
      return true;
   }

   @Override
   public void onPanelClosed(MenuBuilder menu) {
   }

   @Override
   public String toString() {
      // Only kind 28 gets a custom form; every other kind uses Object's default.
      switch (kind) {
         case 28 : {
            return "ContentInfoCompat{" + (ContentInfo) value + "}";
         }
      }

      return super.toString();
   }

   public offset.Value wrapWithDelay(offset.Value original) {
      // Fixed values pass through unchanged; any other value is shifted by the negative provider
      // offset, so an offset of 250 gives a shift of -250.
      return (original instanceof FixedValue) ? original : new offset.ShiftedValue(-((OffsetProvider) value).getOffset(), original);
   }

   public synchronized void clearPreferences() {
      ((SharedPreferences) value).edit().clear().commit();
   }


   public CompositionResult fetchAnimation(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
      AnimationCache cache = (AnimationCache)value;
      // A null content type is handled as JSON.
      if (contentType == null) {
         contentType = "application/json";
      }

      FileFormat format = null;
      CompositionResult result;
      // Zip is chosen when the content type contains a zip type or the url, cut at the first '?',
      // ends in .lottie. Gzip is chosen by a gzip type or .tgs, and JSON in every other case. For
      // example, anim.tgs?v=2 with type text/plain becomes gzip.
      if (contentType.contains("application/zip")
          || contentType.contains("application/x-zip")
          || contentType.contains("application/x-zip-compressed")
          || url.split("\\?")[0].endsWith(".lottie")) {
         Logger.debug("Handling zip response.");
         format = FileFormat.ZIP;
         if (cacheKey != null) {
            // With a cache key, the stream is first written to a temp file through the cache, then
            // parsed from that file with the url as key; without one, the stream is parsed
            // directly with a null key.
            File file = cache.writeTempCacheFile(url, stream, format);
            result = CompositionFactory.fromZipStream(context, new ZipInputStream(new FileInputStream(file)), url);
         } else {
            result = CompositionFactory.fromZipStream(context, new ZipInputStream(stream), null);
         }
      } else if (!contentType.contains("application/gzip")
                && !contentType.contains("application/x-gzip")
                && !url.split("\\?")[0].endsWith(".tgs")
      ) {
         Logger.debug("Received json response.");
         format = FileFormat.JSON;
         if (cacheKey != null) {
            File file = cache.writeTempCacheFile(url, stream, format);
            result = CompositionFactory.fromJsonInputStream(new FileInputStream(file.getAbsolutePath()), url);
         } else {
            result = CompositionFactory.fromJsonInputStream(stream, null);
         }
      } else {
         Logger.debug("Handling gzip response.");
         format = FileFormat.GZIP;
         if (cacheKey != null) {
            File file = cache.writeTempCacheFile(url, stream, format);
            result = CompositionFactory.fromJsonInputStream(new GZIPInputStream(new FileInputStream(file)), url);
         } else {
            result = CompositionFactory.fromJsonInputStream(new GZIPInputStream(stream), null);
         }
      }

      // The temp file is renamed only after a successful parse; a failed parse leaves it in place.
      if (cacheKey != null && result.value != null) {
         String fileName = AnimationCache.filenameForUrl(url, format, true);
         File tempFile = new File(cache.getCacheDir(), fileName);
         // The final path is the temp path with ".temp" removed.
         String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
         File finalFile = new File(finalPath);
         boolean renameTo = tempFile.renameTo(finalFile);
         finalFile.toString();
         Logger.debug("Copying temp file to real file (" + finalFile + ")");
         // A failed rename is only logged; the parsed result is still returned.
         if (!renameTo) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to rename cache file ");
            sb.append(tempFile.getAbsolutePath());
            sb.append(" to ");
            sb.append(finalFile.getAbsolutePath());
            sb.append(".");
            Logger.warning(sb.toString());
         }
      }
      return result;
   }



   public void loadBannerAd(AppCompatActivity activity, FrameLayout adContainer) {
      AdManagerLoader adManager = AdManagerLoader.getInstance(activity);
      String bannerAdId = activity.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE).getString("banner_ad_id", "");
      // An empty id or "no" in any letter case means no banner is shown.
      boolean isBannerAdPresent = !TextUtils.isEmpty(bannerAdId) && !bannerAdId.equalsIgnoreCase("no");
      if (adManager.initialized && isBannerAdPresent) {
         // Replaces the old payload with the container only when a banner is shown.
         value = adContainer;
         // The view gets its id from the manager's data; the stored preference only decides
         // whether a banner is shown.
         BannerView adView = new BannerView(activity, (String) adManager.data);
         // Ad events for this view are delivered to this object.
         adView.setAdListener(this);
         adView.setSize(ViewFinder.bannerSize(-1, activity));
         adView.setAutoloadEnabled(true);
         // -2 is wrap-content for both width and height.
         adContainer.addView(adView, new FrameLayout.LayoutParams(-2, -2));
      }
   }
}
