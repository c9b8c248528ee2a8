/*
 * Bridges many unrelated callback interfaces onto one class: each instance stores a target object
 * and an integer type, and each interface method casts the target (and sometimes its argument) to
 * the type it expects before forwarding the call. Only accept and invoke read the type field.
 * Every other method always assumes one kind of target, so an instance works only through the
 * interface its creator meant it for. The type given at construction and the target must therefore
 * match.
 */
package exo.media;

import analytics.AnalyticsEvent;
import analytics.PlaybackMetricsListener;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.media3.common.C;

import callback.Consumer;
import collect.FrozenList;
import collect.ListBuilder;
import collect.ReadOnlyList;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.l_2;
import com.chartboost.sdk.impl.v2_2;
import com.chartboost.sdk.view.FullscreenAdActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import decoder.DecoderCounters;
import events.EventTimeline;
import events.TimedEntry;
import events.TimedInput;
import helpers.Payloads;
import insets.Insets;
import insets.InsetsListener;
import load.LoadData;
import load.LoadInfo;
import metadata.Metadata;
import media.TrackSet;
import text.CueGroup;
import trackselection.SelectorParameters;
import trackselection.TrackCandidate;
import trackselection.TrackInfoFactory;
import transfer.TransferState;
import transfer.TransferTask;
import util.ListenerEvent;

import java.io.IOException;

import yads.CompletionCallback;
import yads.EventReceiver;
import yads.EventSource;
import yads.ImageCallback;
import yads.ImageTarget;
import yads.ItemFunction;
import yads.ItemMapper;
import yads.ListenerNotifier;
import yads.MapInput;
import yads.ReceiverAction;
import yads.ResultCallback;
import yads.Task;
import yads.TaskCallback;
import yads.TaskRunner;
import yads.TimeConverter;
import yads.TimeMapping;
import yads.ValueCallback;
import yads.DrawableCallback;

/**
 * Adapts many callback interfaces to one object; {@link #type} picks the behaviour where a method is shared.
 */
public final class CallbackAdapter implements ListenerEvent, OnSuccessListener, bl.b_2, InsetsListener, TrackInfoFactory, Consumer, TimeMapping, ItemFunction, DrawableCallback, CompletionCallback, ReceiverAction, ValueCallback, ImageCallback, TaskCallback, ResultCallback {
    /**
     * Selects the branch in the shared accept and invoke methods; any value without its own case
     * falls through to that method's default branch.
     */
    public final int type;
    /**
     * Object that every method casts and forwards to; a target of the wrong class throws
     * ClassCastException only when a method is called.
     */
    public final Object target;

    public CallbackAdapter(Object parent, int id) {
        type = id;
        target = parent;
    }

    @Override
    public void onSuccess(Object result) {
        v2_2.a((SuccessReceiver) target, result);
    }

    /**
     * Records transfer progress on the target's state. When the total changes, it also posts a
     * message that carries the new total split across the message's two int arguments, with the
     * high 32 bits in arg1 and the low 32 bits in arg2.
     */
    public void updateProgress(long totalTime, long progressTime) {
        TransferState state = ((TransferTask) target).state;
        if (state != null) {
            // Computed before the zero check because float division by zero gives infinity or NaN
            // rather than throwing. The next lines replace that value with -1 for an unknown (-1)
            // or empty (0) total. For example, 250 of 1000 gives 25.0.
            float percent = progressTime * 100.0F / totalTime;
            if (totalTime == -1L || totalTime == 0L) {
                percent = -1.0F;
            }
            state.progress.value = progressTime;
            state.progress.percent = percent;
            // Comparing against the stored total stops repeated updates with the same total from
            // posting a message each time.
            if (totalTime != state.total) {
                state.total = totalTime;
                Handler handler = state.handler;
                if (handler != null) {
                    Message message = handler.obtainMessage(10, (int) (totalTime >> 32), (int) totalTime, state);
                    message.sendToTarget();
                }
            }
        }

    }

    @Override
    public void onDrawable(Drawable d) {
        ImageTarget.applyDrawable((ImageTarget) target, d);
    }

    @Override
    public void a() {
        FullscreenAdActivity.a((l_2) target);
    }

    @Override
    public void accept(Object value) {
        switch (type) {
            case 18:
                EventTimeline timeline = (EventTimeline) target;
                TimedInput event = (TimedInput) value;
                TimedEntry entry = new TimedEntry(event.time, Payloads.combine(event.payload, event.extras));
                timeline.entries.add(entry);
                // Every entry is kept, but it is dispatched only when no threshold is set or the
                // event is at or after the threshold. With a threshold of 5000, an event at 4000
                // is stored and not dispatched.
                if (timeline.threshold == C.TIME_UNSET || event.time >= timeline.threshold) {
                    timeline.dispatch(entry);
                }
                return;
            default:
                ((ListBuilder) target).add((TimedInput) value);
        }
    }

    @Override
    public Object apply(Object input) {
        return ((ItemMapper) target).map((MapInput) input);
    }

    @Override
    public Insets onApplyInsets(View view, Insets insets) {
        return FullscreenAdActivity.a((FullscreenAdActivity) target, view, insets);
    }

    @Override
    public void invoke(Object receiver) {
        // Types 0 to 3 pass the target to a player listener callback, types 6 to 8 copy data from
        // the target into a metrics listener, and any other type notifies through
        // ListenerNotifier.
        switch (type) {
            case 0: {
                PlayerListener listener = (PlayerListener) receiver;
                listener.onCues(((CueGroup) target));
                return;
            }
            case 1: {
                ComponentListener object;
                object = (ComponentListener) target;
                PlayerListener listener = (PlayerListener) receiver;
                // Reads the owner's metadata when invoked rather than when the adapter was built,
                // so each receiver sees the current value.
                listener.onMediaMetadataChanged(object.owner.mediaMetadata);
                return;
            }
            case 2: {
                PlayerListener listener = (PlayerListener) receiver;
                listener.onMetadata((Metadata) target);
                return;
            }
            case 3: {
                PlayerListener listener = (PlayerListener) receiver;
                listener.onDeviceInfoChanged((DeviceInfo) target);
                return;
            }
            case 6: {
                Format format = (Format) target;
                ((PlaybackMetricsListener) receiver).pendingFormat = format;
                return;
            }
            case 7: {
                DecoderCounters decoderCounters = (DecoderCounters) target;
                PlaybackMetricsListener playbackMetricsBuilder = (PlaybackMetricsListener) receiver;
                // Adds to the running totals rather than replacing them, so counts from successive
                // reports accumulate.
                playbackMetricsBuilder.droppedFramesTotal += decoderCounters.droppedFrames;
                playbackMetricsBuilder.skippedFramesTotal += decoderCounters.skippedFrames;
                return;
            }
            case 8: {
                LoadData eventTime = (LoadData) target;
                PlaybackMetricsListener playbackMetricsBuilder = (PlaybackMetricsListener) receiver;
                playbackMetricsBuilder.loadType = eventTime.type;
                return;
            }
            default:
                ListenerNotifier.notifyListener((EventSource) target, (EventReceiver) receiver);
        }
    }

    @Override
    public ReadOnlyList create(int groupIndex, TrackSet trackGroup, int[] selectedIndices) {
        SelectorParameters builder = (SelectorParameters) target;
        ListBuilder presetSelectionBuilder = FrozenList.builder();
        // Builds one candidate per track in the group, each given its own entry of
        // selectedIndices, so that array must have at least trackGroup.length entries. A group of
        // 3 tracks yields candidates for indices 0, 1 and 2, in that order.
        int i = 0;
        while (true) {
            if (i < trackGroup.length) {
                presetSelectionBuilder.add(new TrackCandidate(groupIndex, trackGroup, i, builder, selectedIndices[i]));
                ++i;
                continue;
            }

            return presetSelectionBuilder.build();
        }
    }

    @Override
    public long convertTime(long timeUs) {
        return ((TimeConverter) target).convert(timeUs);
    }

    public CallbackAdapter(AnalyticsEvent parent, Object value, final int i) {
        super();
        this.type = i;
        this.target = value;
    }

    @Override
    public void onComplete() {
        TaskRunner.run((Task) this.target);
    }

    /**
     * Always builds a type 8 instance, so invoke copies loadData.type into the receiving metrics
     * listener's loadType.
     */
    public CallbackAdapter(AnalyticsEvent parent, LoadInfo loadInfo, final LoadData loadData, final IOException error, final boolean canceled) {
        super();
        this.type = 8;
        this.target = loadData;
    }
}
