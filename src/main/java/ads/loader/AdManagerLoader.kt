/*
 * Acts as one of several helpers chosen by the constructor's kind: kind 0 reads the ads setting
 * and package name and starts the ads SDK, kind 1 tracks Clearable requests in a weak and a strong
 * set, and kind 3 forwards observed values to LoaderCallbacks. The kind fixes what data and holder
 * contain, so each method works only for the kinds whose casts match. For kind 0, getInstance
 * builds one shared instance, initializeSdk decides whether ads are on, checks the process and
 * posts a DispatchTask, and attachActivity later hands an activity to a held AdState.
 */
package ads.loader

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.loader.content.Loader
import exo.media.CallbackAdapter
import com.applovin.impl.adview.ErrorReports
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.main.MainAdManager
import com.facebook.ads.AdSettings
import ads.ConsentFlowSettings
import java.util.Collections
import java.util.WeakHashMap
import loaders.LoaderCallbacks
import logging.Logs
import requests.Clearable
import sdk.SdkHolder
import state.AdState
import app.ads.DispatchTask

class AdManagerLoader : Observer<Any?> {

    /**
     * For kind 0 this is whether ads are on, for kind 1 toString reports it as isPaused, and for
     * kind 3 it becomes true once onChanged has delivered a value.
     */
    @JvmField
    var initialized = false
    /**
     * Kind 0 keeps the package name here, kind 1 the weak-keyed request set (holder has the strong
     * set), and kind 3 the Loader (holder has the callbacks).
     */
    @JvmField
    var data: Any?
    @JvmField
    var holder: Any?

    /** Set once initializeSdk has started the SDK (kind 0). */
    @Volatile
    private var sdkStarted = false

    // 0: ads SDK loader, 1: request tracker, 3: loader result observer
    @JvmField
    val kind: Int

    constructor(activity: Activity) {
        kind = 0
        val preferences = activity.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE)
        val id = preferences.getString("sdk_key", null)
        // A missing key gives null, which isEmpty treats as empty, so ads stay off; the comparison
        // ignores case, so "No" or "NO" also turns them off.
        initialized = !TextUtils.isEmpty(id) && id.equals("no", true).not()
        data = activity.packageName
    }

    /**
     * initialized starts false and onChanged sets it after the first value arrives.
     */
    constructor(loader: Loader<*>, callbacks: LoaderCallbacks) {
        kind = 3
        initialized = false
        data = loader
        holder = callbacks
    }

    /**
     * Kind 2 leaves both sets null, so release cannot be used with it.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 2) {
            // A request held only here drops out once nothing else references it, while the
            // HashSet in holder keeps strong references.
            data = Collections.newSetFromMap(WeakHashMap<Clearable, Boolean>())
            holder = HashSet<Clearable>()
        }
    }


    /**
     * With no primary constructor this runs before each constructor body, so the assignments in
     * those bodies are the ones that stay.
     */
    init {
        holder = null
        data = null
    }

    /**
     * A null request counts as success; otherwise the request is cleared only if either set held
     * it, so releasing the same request twice returns false and clears it once.
     */
    fun release(clearable: Clearable?): Boolean {
        if (clearable == null) {
            return true
        }
        var found = (data as MutableSet<Clearable>).remove(clearable)
        // Both removals run, and the || keeps found true when only the weak set held the request.
        found = (holder as HashSet<Clearable>).remove(clearable) || found
        if (found) clearable.clear()
        return found
    }

    fun initializeSdk(activity: FragmentActivity) {
        // On the first start the key is stored only after this manager was made, so it is read
        // again here; the SDK is started once per process.
        if (!initialized) {
            val id = activity.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE).getString("sdk_key", null)
            initialized = !TextUtils.isEmpty(id) && id.equals("no", true).not()
        }
        // The flag is set before any checks, so a later call returns here even if the process
        // check or the empty-ID check stopped the first one.
        if (!initialized || sdkStarted) return
        sdkStarted = true

        val params = com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.InitSettings(2)
        // The package name stored by the kind 0 constructor; other kinds fail this cast.
        val appId = data as String
        params.casId = appId
        val callbackHolder = ConsentFlowSettings()
        callbackHolder.callback = CallbackAdapter(this, 13)
        params.consentFlowSettings = callbackHolder
        params.initListener = InitCallback(this, activity)

        // The SDK is only initialized from the application's main process
        var isMainProcess = true
        try {
            // isMainProcess stays true if the service or its process list is unavailable, or if no
            // entry matches this pid.
            val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val processes = manager?.runningAppProcesses
            if (processes != null) {
                val myPid = android.os.Process.myPid()
                for (info in processes) {
                    if (info.pid == myPid) {
                        isMainProcess = activity.applicationInfo.processName == info.processName
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            // After a failure the process is treated as the main one.
            ErrorReports.log("Check main process ", e, AdServices, 6)
        }

        if (!isMainProcess) {
            Log.d(
                "CAS.AI",
                "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only."
            )
            AdServices.initState = 4
        } else if ((params.casId as String).length == 0) {
            Logs.log(
                AdServices,
                "The CAS ID cannot be empty. You can use `CAS.buildManager().withCasId(BuildConfig.APPLICATION_ID)` to set CAS ID for your application.",
                6
            )
            val callback = params.initListener as InitCallback?
            if (callback == null) {
                throw RuntimeException("The CAS ID cannot be empty. You can use `CAS.buildManager().withCasId(BuildConfig.APPLICATION_ID)` to set CAS ID for your application.")
            }
            Log.d("CAS AD", "Ad manager initialization failed: Not registered ID")
        } else {
            // An adapter already registered for this ID supplies the context service; otherwise
            // one is built from the ID, and the service is published to SdkHolder before the task
            // is posted.
            val adapter = MainAdManager.getAdapter(params.casId as String)
            val contextService = adapter?.contextService
                ?: com.velvovik.adapters.exchange.rendering.sdk.b_2(params.casId as String, 17)
            SdkHolder.contextService = contextService
            com.velvovik.sdk.base.BaseScheduler.post(
                DispatchTask(
                    params,
                    contextService,
                    activity,
                    29
                )
            )
        }
    }

    /**
     * The activity is kept only while ads are on and holder already holds an AdState.
     */
    fun attachActivity(activity: Activity) {
        if (!initialized) return
        val state = holder as AdState?
        if (state != null) {
            state.activity = activity
        }
    }

    /** The interstitial, under the name the SDK's init listener sets it by. */
    var controller: Any?
        get() = holder
        set(value) {
            holder = value
        }

    /** The interstitial starts loading at init while ads are on. */
    val autoLoad: Boolean
        get() = initialized

    override fun toString(): String {
        return if (kind == 1) {
            super.toString() + "{numRequests=" + (data as MutableSet<*>).size + ", isPaused=" + initialized + "}"
        } else {
            if (kind == 3) (holder as LoaderCallbacks).toString() else super.toString()
        }
    }

    /**
     * Used as kind 3: each emitted value goes unchanged to onLoadFinished with the Loader from the
     * constructor.
     */
    override fun onChanged(value: Any?) {
        (holder as LoaderCallbacks).onLoadFinished(data as Loader<Any>, value)
        initialized = true
    }

    companion object {
        @Volatile
        @JvmField
        var instance: AdManagerLoader? = null

        /**
         * Double-checked locking on the volatile field; later calls ignore their activity and keep
         * the first one's package (initializeSdk reads the key again while ads are off).
         */
        @JvmStatic
        fun getInstance(activity: Activity): AdManagerLoader {
            if (instance == null) {
                synchronized(AdManagerLoader::class.java) {
                    if (instance == null) {
                        instance = AdManagerLoader(activity)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun applyDataProcessingOptions() {
            try {
                val status = AdServices.privacy.gdprStatus
                if (status == 1) {
                    AdSettings.setDataProcessingOptions(arrayOf<String>())
                    return
                }
                if (status == 2) {
                    AdSettings.setDataProcessingOptions(arrayOf("LDU"))
                }
            } catch (e: Exception) {
            }
        }
    }

}
