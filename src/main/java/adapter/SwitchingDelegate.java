/*
 * Packs many single-method callbacks into one class, choosing behaviour by the mode integer fixed
 * at construction. Each switching method selects a static helper or a shared instance for certain
 * mode values and falls back to a default for every other value, so an unrecognised mode never
 * fails in the switch itself. Several methods ignore mode entirely: accept, finish, fromBundle,
 * release and the SQLiteDatabase and Throwable overloads of a. Inputs arrive as Object in accept
 * and apply and are cast to the type that the chosen branch expects.
 */
package adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.SubscriptionManager;

import base.Mapper;

import collect.FrozenList;
import collect.Iterations;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.yandex.div.core.Div2ImageStubProvider;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.core.DivTooltipRestrictor;
import com.yandex.div.core.DivViewConfig;
import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.histogram.util.Cancelable;
import com.yandex.div.internal.AssertionErrorHandler;

import component.InstanceFactory;
import component.LazyRef;

import databinding.FragmentTvEventsBinding;

import engine.Controller;

import executor.DefaultExecutor;

import format.ProfileInfo;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Ao;
import io.appmetrica.analytics.impl.G0;
import io.appmetrica.analytics.impl.Jd;
import io.appmetrica.analytics.impl.O7;
import io.appmetrica.analytics.impl.Sd;
import io.appmetrica.analytics.impl.bl;
import io.appmetrica.analytics.impl.g2_2;
import io.appmetrica.analytics.impl.hn;
import io.appmetrica.analytics.impl.j6_2;
import io.appmetrica.analytics.impl.kn;
import io.appmetrica.analytics.impl.pl;
import io.appmetrica.analytics.impl.tk_2;
import io.appmetrica.analytics.impl.v2_2;
import io.appmetrica.analytics.impl.xo;
import io.appmetrica.analytics.impl.yo;

import java.util.concurrent.ScheduledExecutorService;

import media.BundleData;
import media.BundleDataCreator;
import media.IndexedMapper;

import org.json.JSONObject;

import session.EventTarget;
import session.SessionHandle;

import source.Entry;

import util.ValueSink;

public final class SwitchingDelegate implements
        Mapper,
        Div2ImageStubProvider,
        DivPreloader.Callback, DivTooltipRestrictor,
        DivViewConfig,
        Cancelable,
        HistogramFilter,
        Sd,
        FunctionWithThrowable,
        j6_2,
        kn, Ao,
        ValueSink, SessionHandle, InstanceFactory,
        DivDownloader, AssertionErrorHandler, BundleDataCreator {


    /**
     * Read by a(G0), apply, create, report and a(JSONObject, JSONObject); none of them rejects an
     * unlisted value.
     */
    public final int mode;

    public SwitchingDelegate(int mode) {
        this.mode = mode;
    }

    @Override
    public bl a(G0 input) {
        // Mode 9 goes to Jd.b, and every other mode goes to Jd.a.
        switch (this.mode) {
            case 9:
                return Jd.b(input);
            default:
                return Jd.a(input);
        }
    }

    @Override
    public void accept(Object obj) {
        ((EventTarget) obj).dispatch();
    }

    @Override
    public Object apply(Object obj) {
        // Modes 0, 11, 13, 14 and 16 each cast the input to a different type, and any other mode
        // treats it as a Controller; passing the wrong type for the mode throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return FrozenList.single(((Entry) obj).content);
            case 11:
                return O7.a((UiModeManager) obj);
            case 13:
                return hn.b((Activity) obj);
            case 14:
                return pl.b((SubscriptionManager) obj);
            case 16:
                return v2_2.b((ActivityManager) obj);
            default:
                // The controller is prepared before its state entries are read, and then each
                // entry is mapped through an IndexedMapper built with 8 and copied into a
                // FrozenList.
                final Controller controller = (Controller) obj;
                controller.prepare();
                return FrozenList.copyOf(Iterations.map(controller.state.entries, new IndexedMapper(8)));
        }
    }

    @Override
    public Object create(FragmentTvEventsBinding container) {
        // The container argument is never read. Modes 22, 23 and 24 each take a different
        // registrar reference, and all other modes return the shared DefaultExecutor.
        switch (this.mode) {
            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                // touches the registrar before handing out the shared instance
                LazyRef lazyExecutor = ExecutorsRegistrar.a;
                return DefaultExecutor.INSTANCE;
        }
    }

    @Override
    public void finish(boolean completed) {
        DivPreloader.a(completed);
    }

    @Override
    public BundleData fromBundle(Bundle bundle) {
        // A missing int key yields -1, and a missing byte-array key yields null, following Android
        // Bundle getters.
        return new ProfileInfo(
                bundle.getInt(ProfileInfo.KEY_FIRST_VALUE, -1),
                bundle.getInt(ProfileInfo.KEY_SECOND_VALUE, -1),
                bundle.getInt(ProfileInfo.KEY_THIRD_VALUE, -1),
                bundle.getByteArray(ProfileInfo.KEY_EXTRA_DATA));
    }

    @Override
    public void release() {
    }

    @Override
    public boolean report(String name) {
        // Mode 7 filters through Companion.a, and all other modes through Companion.b.
        switch (this.mode) {
            case 7:
                return HistogramFilter.Companion.a(name);
            default:
                return HistogramFilter.Companion.b(name);
        }
    }

    @Override
    public JSONObject a(JSONObject first, JSONObject second) {
        // Mode 17 merges with xo.a, and every other mode with yo.a.
        switch (this.mode) {
            case 17:
                return xo.a(first, second);
            default:
                return yo.a(first, second);
        }
    }

    @Override
    public final boolean a(SQLiteDatabase database) {
        return tk_2.a(database);
    }

    @Override
    public final boolean a(Throwable throwable) {
        return g2_2.a(throwable);
    }
}
