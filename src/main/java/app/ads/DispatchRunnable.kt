/*
 * Runs one of several deferred actions when executed, choosing the action by the integer type
 * stored at construction and passing it the two stored objects and the boolean flag. The
 * constructors only fill these four fields, so each caller packs its arguments into the same shape
 * and the single run method unpacks them with casts that match the type. Type 0 configures a
 * notification delegate and then completes a task, type 1 starts or ends a shared-element fragment
 * transition, and the other types forward the stored values to external callbacks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ads

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Binder
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransition as l1_2
import androidx.fragment.app.FragmentTransitionImpl as q1_2
import androidx.fragment.app.SpecialEffectsController.Operation as w1_2

import com.applovin.impl.v2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.media.Hi
import com.inmobi.media.ni_2
import com.inmobi.media.oi_2
import com.ironsource.sdk.controller.v_2.s_2
import com.ironsource.xa_2
import com.unity3d.mediation.LevelPlayAdInfo

import io.appmetrica.analytics.impl.Tb
import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver

import ads.web.TextLoadListener
import androidx.collection.ArrayMap

/**
 * Runnable that performs one of several deferred callbacks, chosen by [type],
 * using the two stored arguments and the flag.
 */
class DispatchRunnable : Runnable {
    /**
     * Picks the branch in run; values 0 to 8 have their own branches, and every other value,
     * negative ones included, falls through to the else branch.
     */
    @JvmField
    val type: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val flag: Boolean

    /**
     * Always sets type 1, so first and second must be the incoming and outgoing operations that
     * branch 1 casts back.
     */
    constructor(first: w1_2?, second: w1_2?, flag: Boolean, transitionData: ArrayMap<String, android.view.View>?) {
        this.type = 1
        this.first = first
        this.second = second
        this.flag = flag
    }

    /**
     * This and the next two overloads store the same fields; only the parameter order differs, so
     * the boolean can sit in any position.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(first: Any?, flag: Boolean, second: Any?, type: Int) {
        this.type = type
        this.first = first
        this.flag = flag
        this.second = second
    }

    constructor(flag: Boolean, first: Any?, second: Any?, type: Int) {
        this.type = type
        this.flag = flag
        this.first = first
        this.second = second
    }

    override fun run() {
        // A stored object of the wrong class throws ClassCastException at its cast in the chosen
        // branch.
        when (this.type) {
            0 -> {
                val context: Context = first as Context
                val taskCompletionSource: TaskCompletionSource<Void?> = second as TaskCompletionSource<Void?>
                try {
                    // Changes notifications only when the calling uid equals the app's own uid;
                    // otherwise it only logs the package name.
                    if (!(Binder.getCallingUid() == context.applicationInfo.uid)) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package ${context.packageName}"
                        )
                    } else {
                        // Records that setup ran before touching the NotificationManager.
                        val sharedPreferences = com.bumptech.glide.AppHelpers.messagingPreferences(context)
                        val edit: SharedPreferences.Editor = sharedPreferences.edit()
                        edit.putBoolean("proxy_notification_initialized", true)
                        edit.apply()
                        val notificationManager: NotificationManager =
                            context.getSystemService(NotificationManager::class.java)
                        // A true flag installs the proxy delegate; a false flag clears the
                        // delegate only if it is currently the Google Play services package, so a
                        // delegate held by any other package stays.
                        if (flag)
                            NotificationDelegateHelper.setProxyDelegate(notificationManager)
                        else if ("com.google.android.gms" == notificationManager.notificationDelegate)
                            NotificationDelegateHelper.clearDelegate(notificationManager)
                    }
                } finally {
                    // Runs in finally so the task completes with null even after a logged mismatch
                    // or an exception inside the try; the casts above it sit outside the try.
                    taskCompletionSource.trySetResult(null)
                }
            }

            1 -> {
                val inHolder: w1_2 = first as w1_2
                val outHolder: w1_2 = second as w1_2
                val inFragment: Fragment = inHolder.fragment
                val outFragment: Fragment = outHolder.fragment
                val impl: q1_2? = l1_2.PLATFORM_IMPL
                // The flag is passed through as the direction of the transition, with an empty
                // view map and false as the last argument.
                l1_2.callSharedElementStartEnd(inFragment, outFragment, flag, ArrayMap(), false)
            }

            2 -> {
                com.applovin.impl.i0_2.a(first as com.applovin.impl.i0_2, flag, second as Runnable)
            }

            3 -> {
                v2_2.m(flag, first as MaxAdRevenueListener, second as MaxAd)
            }

            4 -> {
                v2_2.u(flag, first as MaxAdRequestListener, second as String)
            }

            5 -> {
                ni_2.a(first as oi_2, second as Hi, flag)
            }

            6 -> {
                s_2.c(first as s_2, flag, second as String)
            }

            7 -> {
                val instance: xa_2 = second as xa_2
                val melveLixAdInfo: LevelPlayAdInfo = first as LevelPlayAdInfo
                xa_2.r(flag, melveLixAdInfo, instance)
            }

            // Hands the stored string and flag to the listener.
            8 -> {
                (first as TextLoadListener).onResponse(second as String, flag)
            }

            else -> {
                // Covers every type not matched above.
                Tb.a(first as Tb, second as LocationControllerObserver, flag)
            }
        }
    }
}
