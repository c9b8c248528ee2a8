/*
 * Bundles many unrelated single-method callbacks into one class: each instance holds one target
 * object and an integer type, and each method casts target to the class that callback needs.
 * Methods with several behaviours (apply, matches, execute, invoke) switch on type and send every
 * unlisted value to their default branch, while the others ignore type. A creator must therefore
 * pair each type with a target of the class its branch casts to, and callers must pass an argument
 * of the expected class, or a ClassCastException follows. The callbacks span codec matching,
 * caption sample writing, frame release timing, SQLite event-store upkeep, player listener
 * dispatch and filling a sports category list.
 */
package app.util;

import app.ads.AdHolder;
import ads.RowCallback;

import android.app.usage.UsageStatsManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.location.LocationManager;
import android.view.Display;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.C;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.daltenex.cricket.update.live.tv.CustomLayoutManager;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;

import mapping.MappedValue;
import mapping.ValueMapper;

import bridge.CompleterBridge;

import player.FrameCounters;
import player.PlayerComponent;
import player.PlayerCore;

import transport.DeliveryContext;

import upload.Uploader;

import mediacodec.CodecInfo;
import mediacodec.CodecLookup;
import mediacodec.CodecScoreProvider;

import coroutines.DeferredResult;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.J5;
import io.appmetrica.analytics.impl.d2_2;
import io.appmetrica.analytics.impl.v2_2;
import io.appmetrica.analytics.location.impl.u_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import video.FrameReleaseHelper;

import persistence.EventStore;
import persistence.MetricsStore;
import persistence.SqlEventStore;

import codec.DecoderInfo;
import codec.DecoderLookup;
import codec.DecoderScoreProvider;

import legacy.LegacyFormat;
import legacy.LegacyMediaMetadata;
import legacy.LegacyPlayerListener;

import source.LoadData;
import source.LoadInfo;

import common.MediaInfo;
import common.MetadataEntries;
import common.PlaybackError;
import common.PlayerListener;
import common.SelectionParameters;
import common.TrackFormat;

import functional.MappingFunction;

import container.StreamMetadata;

import util.ListenerEvent;
import util.MathUtil;
import util.ParsableBytes;

import captions.SampleConsumer;

import extractor.CaptionSamples;
import extractor.SampleOutput;
import extractor.TimestampConverter;

import futures.FutureCompleter;
import futures.FutureResolver;

import analytics.AnalyticsEventTime;
import analytics.MetricsCollector;

import config.ConfigSnapshot;
import config.ConfigUpdate;

import metrics.DropReason;
import metrics.MetricsSnapshot;

import platform.DisplayListener;
import platform.Logger;

import queries.ContextQuery;

import scheduling.UploadScheduler;

import ads.web.TextLoadListener;

import sync.CriticalSection;

import text.CueList;

import sports.feed.SportCategory;
import app.tvevents.CategoryFragment;
import app.tvevents.CategoryScrollListener;
import adapters.CategoryAdapter;
import viewmodel.ChannelState;

public final class DispatchAdapter implements TimestampConverter, MappingFunction, TextLoadListener, ListenerEvent, SuccessContinuation, com.mbridge.msdk.config.component.info.provider.listener.a_2, SampleConsumer, CodecScoreProvider, FunctionWithThrowable, ActivationBarrierCallback, CriticalSection, FutureResolver, EventListener.Factory, DecoderScoreProvider, DivPagerView.OnItemsUpdatedCallback, DisplayListener {
    /** Selects which of the merged callbacks this instance performs. */
    public final int type;
    /**
     * Object every callback acts on; its runtime class must match the cast in the branch chosen by
     * type, and being final it is set once per instance.
     */
    public final Object target;

    public DispatchAdapter(AnalyticsEventTime eventTime, Object obj, int kind) {
        this.type = kind;
        this.target = obj;
    }

    public DispatchAdapter(Object obj, int kind) {
        this.type = kind;
        this.target = obj;
    }

    /**
     * Always uses type 13, whose invoke branch copies loadData's dataType into a MetricsCollector;
     * only loadData is stored as the target.
     */
    public DispatchAdapter(AnalyticsEventTime eventTime, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        this.type = 13;
        this.target = loadData;
    }

    @Override
    public void a(Map map) {
        com.mbridge.msdk.config.component.info.provider.a_2.a((com.mbridge.msdk.config.component.info.provider.a_2) this.target, map);
    }

    @Override
    public Object apply(Object argument) {
        // The cast of argument decides what apply accepts: type 1 needs a MappedValue, 17 a
        // LocationManager, and anything else a UsageStatsManager.
        switch (this.type) {
            case 1:
                ValueMapper mapper = (ValueMapper) this.target;
                MappedValue value = (MappedValue) argument;
                // getClass() only makes a null mapper fail with NullPointerException; the value
                // itself comes back unchanged.
                mapper.getClass();
                return value;
            case 17:
                return u_2.a((u_2) this.target, (LocationManager) argument);
            default:
                return v2_2.c((d2_2) this.target, (UsageStatsManager) argument);
        }
    }

    @Override // futures.FutureResolver
    public Object attachCompleter(FutureCompleter completer) {
        DeferredResult deferred = (DeferredResult) this.target;
        deferred.invokeOnCompletion(new CompleterBridge(1, completer, deferred));
        return "Deferred.asListenableFuture";
    }

    @Override
    public int matches(Object data) {
        switch (this.type) {
            case 16:
                LegacyFormat format = (LegacyFormat) this.target;
                CodecInfo codecInfo = (CodecInfo) data;
                String str = codecInfo.mimeType;
                return (str.equals(format.sampleMimeType) || str.equals(CodecLookup.getAlternativeMimeType(format))) && codecInfo.isFormatSupported(format, false) ? 1 : 0;
            // Unlike type 16, this branch also requires isFormatFunctional, so support alone does
            // not yield a 1.
            default:
                TrackFormat trackFormat = (TrackFormat) this.target;
                DecoderInfo decoderInfo = (DecoderInfo) data;
                return (decoderInfo.mimeType.equals(trackFormat.sampleMimeType) || decoderInfo.mimeType.equals(DecoderLookup.getAlternativeMimeType(trackFormat))) && decoderInfo.isFormatSupported(trackFormat, false) && decoderInfo.isFormatFunctional(trackFormat) ? 1 : 0;
        }
    }

    @Override
    public void writeSamples(long timeUs, ParsableBytes bytes) {
        CaptionSamples.consume(timeUs, bytes, (SampleOutput[]) ((com.velvovik.adapters.exchange.rendering.sdk.b_2) this.target).d);
    }

    @Override // com.applovin.shadow.okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }

    /**
     * The vsync period in nanoseconds is 1e9 divided by the refresh rate, truncated to long, and
     * the offset is 80% of it with integer division; at 60 Hz the period is 16,666,666 ns and the
     * offset 13,333,332 ns.
     */
    public void updateRefreshRate(Display display) {
        FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        // Throws NullPointerException for a null target before either branch runs.
        releaseHelper.getClass();
        if (display != null) {
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.vsyncDurationNs = refreshRate;
            releaseHelper.vsyncOffsetNs = (refreshRate * 80) / 100;
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get C.TIME_UNSET instead of a computed period.
            releaseHelper.vsyncDurationNs = C.TIME_UNSET;
            releaseHelper.vsyncOffsetNs = C.TIME_UNSET;
        }
    }

    @Override // com.yandex.div.core.view2.divs.widgets.DivPagerView.OnItemsUpdatedCallback
    public void e() {
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

    @Override
    public Object execute() {
        // Types 20 to 22 each wrap their SQL in a transaction; setTransactionSuccessful is reached
        // only if nothing threw, so endTransaction in finally commits on success and rolls back
        // otherwise.
        switch (this.type) {
            case 20:
                // Type 20 reads every row of log_event_dropped and lets SqlEventStore.readCursor
                // build the snapshot through a RowCallback given the store, an empty map and a
                // freshly reset AdHolder.
                SqlEventStore metricsStore = (SqlEventStore) (MetricsStore) this.target;
                metricsStore.getClass();
                int snapshotMarker = MetricsSnapshot.defaultMarker;
                AdHolder builder = new AdHolder(5);
                builder.graph = null;
                builder.pending = new ArrayList<>();
                builder.target = null;
                builder.source = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = metricsStore.getDatabase();
                database.beginTransaction();
                MetricsSnapshot snapshot;
                try {
                    snapshot = (MetricsSnapshot) SqlEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowCallback(metricsStore, map, builder, 12));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return snapshot;
            case 21:
                SqlEventStore eventStore = (SqlEventStore) ((EventStore) this.target);
                // Events older than cleanupAgeMs expire: with a clock of 1,000,000 ms and a
                // cleanup age of 600,000 ms the cutoff is 400,000, and only rows whose
                // timestamp_ms is below it are touched.
                long cutoffMs = eventStore.clock.getTime() - eventStore.config.cleanupAgeMs;
                SQLiteDatabase db = eventStore.getDatabase();
                db.beginTransaction();
                int delete;
                try {
                    String[] args = {String.valueOf(cutoffMs)};
                    // Per-transport counts are recorded as MESSAGE_TOO_OLD drops before the
                    // delete, and both statements share args inside one transaction, so the counts
                    // cover the rows deleted.
                    Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            eventStore.recordDroppedEvents(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        // Closed in finally so the cursor is released even if recording a drop
                        // throws.
                        cursor.close();
                    }
                    delete = db.delete("events", "timestamp_ms < ?", args);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Returns the number of deleted rows, boxed.
                return Integer.valueOf(delete);
            case 22:
                // Type 22 clears all dropped-event counts and stamps last_metrics_upload_ms with
                // the store clock's current time, committing both together or neither.
                SqlEventStore uploadStore = (SqlEventStore) ((MetricsStore) ((UploadScheduler) this.target).metricsStore);
                SQLiteDatabase uploadDb = uploadStore.getDatabase();
                uploadDb.beginTransaction();
                try {
                    uploadDb.compileStatement("DELETE FROM log_event_dropped").execute();
                    SQLiteStatement compileStatement = uploadDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.clock.getTime());
                    compileStatement.execute();
                    uploadDb.setTransactionSuccessful();
                    return null;
                } finally {
                    uploadDb.endTransaction();
                }
            default:
                // Default: runs ContextQuery(1) through the event store held in the AdHolder's
                // graph field and hands each returned DeliveryContext to the Uploader in its
                // pending field with arguments 1 and false.
                AdHolder adHolder = (AdHolder) this.target;
                for (DeliveryContext context : (Iterable<DeliveryContext>) ((SqlEventStore) (EventStore) adHolder.graph).runInTransaction(new ContextQuery(1))) {
                    ((Uploader) adHolder.pending).upload(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.type) {
            case 3:
                int metadataMarker = PlayerCore.loadMarker;
                ((PlayerListener) obj).onMediaMetadataChanged((MediaInfo) this.target);
                return;
            case 4:
                int selectionMarker = PlayerCore.loadMarker;
                ((PlayerListener) obj).onTrackSelectionParametersChanged((SelectionParameters) this.target);
                return;
            case 5:
                ((PlayerListener) obj).onCues((CueList) this.target);
                return;
            case 6:
                ((PlayerListener) obj).onMediaMetadataChanged(((PlayerComponent) this.target).owner.mediaMetadata);
                return;
            case 7:
                ((PlayerListener) obj).onMetadata((MetadataEntries) this.target);
                return;
            case 11:
                ((MetricsCollector) obj).pendingError = (PlaybackError) this.target;
                return;
            case 12:
                FrameCounters counters = (FrameCounters) this.target;
                MetricsCollector collector = (MetricsCollector) obj;
                // Adds this event's counts to the running totals: 10 dropped so far plus 3 dropped
                // buffers gives 13, and rendered buffers add to playedFrames the same way.
                collector.droppedFrames = counters.droppedBuffers + collector.droppedFrames;
                collector.playedFrames += counters.renderedBuffers;
                return;
            case 13:
                LoadData loadData = (LoadData) this.target;
                MetricsCollector errorCollector = (MetricsCollector) obj;
                // getClass() only makes a null collector fail fast.
                errorCollector.getClass();
                errorCollector.ioErrorType = loadData.dataType;
                return;
            default:
                ((LegacyPlayerListener) obj).onMediaMetadataChanged((LegacyMediaMetadata) this.target);
                return;
        }
    }

    @Override
    public long scaleTimeUs(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        return MathUtil.clamp((timeUs * metadata.sampleRate) / 1000000, 0L, metadata.totalSamples - 1);
    }

    @Override
    public void onResponse(String response, boolean success) {
        CategoryFragment categoryFragment = (CategoryFragment) this.target;
        if (success) {
            FragmentActivity activity = categoryFragment.getActivity();
            if (activity == null) {
                return;
            }
            categoryFragment.categories = SportCategory.parseCategories(response);
            CategoryAdapter categoryAdapter = categoryFragment.adapter;
            // The first successful response builds the adapter with the activity's ChannelState
            // view model, a CustomLayoutManager given 4 and a CategoryScrollListener, and records
            // the last completely visible position; later responses only replace the adapter's
            // items.
            if (categoryAdapter == null) {
                categoryFragment.adapter = new CategoryAdapter(activity, new ViewModelProvider(activity).get(ChannelState.class), categoryFragment.categories, categoryFragment.tvState);
                categoryFragment.adapter.selectedPosition = -4;
                ((RecyclerView) categoryFragment.binding.extra).setAdapter(categoryFragment.adapter);
                categoryFragment.layoutManager = new CustomLayoutManager(activity, 4);
                ((RecyclerView) categoryFragment.binding.extra).setLayoutManager(categoryFragment.layoutManager);
                ((RecyclerView) categoryFragment.binding.extra).addOnScrollListener(new CategoryScrollListener(categoryFragment));
                categoryFragment.currentIndex = categoryFragment.layoutManager.findLastCompletelyVisibleItemPosition();
            } else {
                categoryAdapter.updateItems(categoryFragment.categories);
            }
            ((SwipeRefreshLayout) categoryFragment.binding.target).setRefreshing(false);
            return;
        }
        ((SwipeRefreshLayout) categoryFragment.binding.target).setRefreshing(false);
    }

    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
    public void onWaitFinished() {
        J5.a((J5) this.target);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // Resolves at once to the stored snapshot as an already-completed task, whatever update
        // arrives.
        ConfigSnapshot configSnapshot = (ConfigSnapshot) this.target;
        ConfigUpdate configUpdate = (ConfigUpdate) obj;
        return Tasks.forResult(configSnapshot);
    }
}
