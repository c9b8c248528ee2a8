/*
 * Holds a boolean and two objects and exposes them through four unrelated callback interfaces, so
 * one small class can serve as a continuation, a mapper, and two track-info factories. What first
 * and second are depends on which method is called: a context and intent for then(), a selector
 * and parameters for create(), and other typed objects for the two other methods. Each method
 * casts the fields to the types it needs, so an instance must be built with values that match the
 * interface it will be used through.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.applovin.impl.fa_2;
import com.applovin.impl.j5_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

import collect.ReadOnlyCollection;
import collect.ReadOnlyList;
import collect.ReadOnlyListBuilder;

import functions.Mapper;

import media.TrackSet;

import trackselection.FormatSupportCheck;
import trackselection.SelectionParameters;
import trackselection.TrackCandidate;
import trackselection.TrackInfoFactory;
import trackselection.TrackSelector;

import yads.af0;
import yads.ff0;
import yads.i73;
import yads.if0;

public final class ResultContinuation implements Continuation, Mapper, TrackInfoFactory, ff0 {

    /**
     * Passed unchanged into whichever call the interface method makes.
     */
    public final boolean flag;

    public final Object first;

    public final Object second;

    public ResultContinuation(boolean flag, Object first, Object second) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override // yads.ff0
    public List a(int rendererIndex, i73 group, int[] support) {
        // Forwards the stored objects and flag, together with the call's arguments, to the method
        // on first.
        return ((if0) this.first).a((af0) this.second, this.flag, rendererIndex, group, support);
    }

    @Override // functions.Mapper
    public Object apply(Object obj) {
        // Combines the stored objects and flag with the mapped value in one static call.
        return com.applovin.impl.sdk.ad.b_2.u((com.applovin.impl.sdk.ad.b_2) this.first, (MotionEvent) this.second,
                this.flag, (j5_2) obj);
    }

    @Override // trackselection.TrackInfoFactory
    public ReadOnlyCollection create(int rendererIndex, TrackSet group, int[] support) {
        TrackSelector selector = (TrackSelector) this.first;
        SelectionParameters parameters = (SelectionParameters) this.second;
        selector.getClass();
        // One support check is shared by every candidate built below.
        FormatSupportCheck check = new FormatSupportCheck(selector);
        ReadOnlyListBuilder builder = ReadOnlyList.builder();
        // Builds one candidate per track, pairing track i with support[i], so support must hold at
        // least group.length entries; an empty group gives an empty list.
        for (int i = 0; i < group.length; i++) {
            builder.add(new TrackCandidate(rendererIndex, group, i, parameters, support[i], this.flag, check));
        }
        return builder.build();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.second;
        // Because of the short-circuit, the result is read only on Android O or later; a failed
        // task makes getResult() throw, and any result other than 402 returns the original task
        // unchanged.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            // Sends the intent again with the stored flag and maps that new task's outcome through
            // StatusContinuation.
            return ServiceIntentSender.send(context, intent, this.flag).continueWith(new fa_2(2), new StatusContinuation(0));
        }
        return task;
    }
}
