/*
 * Holds four untyped slots whose meaning is set by the constructor that chose the kind, and
 * methods cast those slots, so each method expects an instance built for its kind. Kind 2 runs one
 * ad load at a time: loadAd starts or queues requests under a lock, and cancelAll drains the
 * queue. Kind 3 runs a data store's first load once through awaitLoadCompletion and resumeLoad.
 * Kind 4 orders a dependency map with visitDepthFirst, kind 1 builds a lookup tree from a metadata
 * buffer, and kind 8 wraps a socket as a source and sink. The permission checks cache their answer
 * in a slot on the first call.
 */
package app.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.content.AdContentError
import com.velvovik.internal.content.ContentCallback
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.sdk.AdFormat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import logging.Logs
import model.AdError2
import java.io.IOException
import java.net.Socket
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import q2.k1_2

/**
 * The primary constructor stores the slots as given; the secondary constructors pick the kind and
 * fill the slots.
 */
class AdHolder(
    @JvmField var source: Any?,
    @JvmField var graph: Any?,
    @JvmField var pending: Any?,
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : qk.Socket {

    /**
     * Kind 0 and any other unlisted value set only target, to an empty ArrayDeque; kind 5 leaves
     * all four slots null.
     */
    constructor(kind: Int) : this(
        source = null,
        graph = null,
        pending = null,
        target = null,
        kind = kind
    ) {
        when (kind) {
            // Kind 2: source is a plain lock object, graph holds the waiting requests, and pending
            // holds the loaders registered with them; loadAd and cancelAll use all three.
            2 -> {
                source = Any()
                graph = ArrayDeque<NativeAdRequest>()
                pending = ArrayList<Any?>()
            }
            4 -> {
                // Kind 4: graph maps each node to an ArrayList of its dependencies, which
                // visitDepthFirst reads.
                source = androidx.core.util.Pools.SimplePool<Any>(10)
                graph = androidx.collection.SimpleArrayMap<Any?, Any?>(0)
                pending = ArrayList<Any?>()
                target = HashSet<Any?>()
            }
            5 -> {
            }
            else -> {
                source = null
                graph = null
                pending = null
                target = java.util.ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Kind 1: target keeps the typeface, source keeps the buffer, and pending is the root node
     * that every entry is added to.
     */
    constructor(
        font: Typeface?,
        buffer: k1.MetadataList
    ) : this(
        target = font,
        source = buffer,
        pending = androidx.emoji2.text.EmojiNode(1024),
        graph = null,
        kind = 1
    ) {
        // length of the metadata list vector
        val listOffset: Int = buffer.offset(6)
        // A zero offset means the field is absent, so the vector counts as empty; otherwise the
        // int stored there is a relative jump from the vector start to its length word.
        val listLength: Int = if (listOffset != 0) {
            val vectorStart = listOffset + buffer.position
            val vectorPos = buffer.bytes.getInt(vectorStart) + vectorStart
            buffer.bytes.getInt(vectorPos)
        } else {
            0
        }
        // Two chars per entry leave room for a surrogate pair; with 3 entries, graph has 6 chars
        // and entry 1 is written at indices 2 and 3.
        graph = CharArray(listLength * 2)
        val countOffset: Int = buffer.offset(6)
        val count: Int = if (countOffset != 0) {
            val vectorStart = countOffset + buffer.position
            val vectorPos = buffer.bytes.getInt(vectorStart) + vectorStart
            buffer.bytes.getInt(vectorPos)
        } else {
            0
        }
        for (i in 0 until count) {
            val metadata = androidx.emoji2.text.EmojiMetadata(this, i)
            val idItem: k1.Table = metadata.item()
            val idOffset = idItem.offset(4)
            // Writes the entry's code point starting at index i*2. A code point that fits in one
            // char leaves the second char untouched, and an absent field writes code point 0.
            Character.toChars(
                if (idOffset != 0) idItem.bytes.getInt(idOffset + idItem.position) else 0,
                graph as CharArray,
                i * 2
            )
            val lengthItem: k1.Table = metadata.item()
            val lengthOffset = lengthItem.offset(16)
            val incomingEmojiCodePoints: Int = if (lengthOffset != 0) {
                val vectorStart = lengthOffset + lengthItem.position
                val vectorPos = lengthItem.bytes.getInt(vectorStart) + vectorStart
                lengthItem.bytes.getInt(vectorPos)
            } else {
                0
            }
            // Throws IllegalArgumentException when the vector is absent or empty, so every entry
            // added below has at least one code point.
            androidx.core.util.Preconditions.checkArgument(
                incomingEmojiCodePoints > 0,
                "invalid metadata codepoint length"
            )
            val root = pending as androidx.emoji2.text.EmojiNode
            val rangeItem: k1.Table = metadata.item()
            val rangeOffset = rangeItem.offset(16)
            val codePointCount: Int = if (rangeOffset != 0) {
                val vectorStart = rangeOffset + rangeItem.position
                val vectorPos = rangeItem.bytes.getInt(vectorStart) + vectorStart
                rangeItem.bytes.getInt(vectorPos)
            } else {
                0
            }
            // Passes count minus one as the end, so an entry whose vector length is 2 is added
            // over 0 to 1.
            root.add(metadata, 0, codePointCount - 1)
        }
    }

    /**
     * Kind 3: source is the mutex and graph is the deferred used by awaitLoadCompletion. toList
     * copies contents, so later changes to the caller's list do not reach this instance.
     */
    constructor(
        entry: e1.DataStore,
        contents: List<*>
    ) : this(
        target = entry,
        source = Mutex(),
        graph = CompletableDeferred<Unit>(),
        pending = contents.toList(),
        kind = 3
    )

    /**
     * Kind 7 keeps deps as graph and allocates two false-filled boolean arrays of the same length.
     */
    constructor(
        buffer: k1_2,
        deps: BooleanArray
    ) : this(
        source = buffer,
        graph = deps,
        pending = BooleanArray(buffer.a),
        target = BooleanArray(buffer.a),
        kind = 7
    )

    /**
     * Kind 8: graph starts as an AtomicInteger at zero. The source and sink are created in the
     * body because they take this instance.
     */
    @Throws(IOException::class)
    constructor(socket: Socket) : this(
        source = socket,
        graph = AtomicInteger(),
        pending = null,
        target = null,
        kind = 8
    ) {
        pending = rk.SocketSource(this)
        target = rk.SocketSink(this)
    }

    /**
     * Kind 9 stores four of the views; decor is not kept.
     */
    constructor(
        decor: LinearLayout,
        content: FrameLayout,
        progress: LinearLayout,
        recycler: RecyclerView,
        swiper: SwipeRefreshLayout
    ) : this(
        source = content,
        graph = progress,
        pending = recycler,
        target = swiper,
        kind = 9
    )

    /**
     * Post-order walk: a node is appended only after all of its dependencies, so if A depends on B
     * and B on C, visiting A yields [C, B, A]. result also serves as the done set, and visiting
     * holds the current path; meeting a node that is already on the path throws. Recursion depth
     * grows with the longest chain.
     */
    fun visitDepthFirst(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        if (result.contains(node)) {
            return
        }
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (graph as androidx.collection.SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                visitDepthFirst(edges[i], result, visiting)
            }
        }
        // Dropping the node from the path before recording it lets another branch reach it later
        // without a false cycle; that branch then returns at the first check.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * A non-empty task list makes the read go through the store's lock with a first-read step that
     * is given this instance; otherwise it is a plain read. Either result is passed to the store's
     * state update.
     */
    suspend fun resumeLoad() {
        val store = target as e1.DataStore
        val tasks = pending as List<*>?
        val result: e1.StoreData = if (tasks != null && !tasks.isEmpty()) {
            store.lock().runFirstRead(e1.FirstRead(store, this, null))
        } else {
            e1.DataStore.read(store, false)
        }
        (target as e1.DataStore).state.update(result)
    }

    /**
     * The first call caches the grant result in pending, and later calls reuse it even if the
     * grant changes. The debug line is written only when the permission is denied and the tag is
     * loggable.
     */
    fun checkNetworkStatePermission(context: Context): Boolean {
        if (pending == null) {
            pending = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
        }
        val hasPermission = pending as Boolean
        if (!hasPermission && android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)) {
            android.util.Log.d(
                "FirebaseMessaging",
                "Missing Permission: " + Manifest.permission.ACCESS_NETWORK_STATE + " this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return hasPermission
    }

    /**
     * Valid only for kind 8, where pending holds the socket source.
     */
    override fun source(): qk.Source {
        return pending as rk.SocketSource
    }

    /**
     * Same caching as the network check, but kept in graph and for WAKE_LOCK.
     */
    fun checkWakeLockPermission(context: Context): Boolean {
        if (graph == null) {
            graph = context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED
        }
        val hasPermission = graph as Boolean
        if (!hasPermission && android.util.Log.isLoggable("FirebaseMessaging", android.util.Log.DEBUG)) {
            android.util.Log.d(
                "FirebaseMessaging",
                "Missing Permission: " + Manifest.permission.WAKE_LOCK + " this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return hasPermission
    }

    // Runs resumeLoad at most once; the mutex keeps concurrent callers out.
    suspend fun awaitLoadCompletion() {
        // Fast path: once the deferred is completed, the lock is skipped.
        if ((graph as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val loadingMutex = source as Mutex
        loadingMutex.lock(null)
        try {
            // Checked again under the lock because another caller may have finished the load while
            // this one waited.
            if ((graph as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If resumeLoad throws, the deferred stays incomplete and finally still unlocks, so a
            // later caller tries again.
            resumeLoad()
            (graph as CompletableDeferred<Unit>).complete(Unit)
        } finally {
            loadingMutex.unlock(null)
        }
    }

    /**
     * Claims the single slot in target or queues the request. With A loading, a call for B queues
     * B and returns, a call for A again restarts A, and a second call for B only logs, since B is
     * already queued.
     */
    fun loadAd(loader: ContentCallback, adapter: MainAdAdapter) {
        val agent = loader.request
        val isNative = agent.format == AdFormat.NATIVE
        agent.setCallback(loader)
        // Only one ad loads at a time; any other waits in the queue.
        val startNow = synchronized(source!!) {
            val current = target as NativeAdRequest?
            if (current == null) {
                target = agent
                if (isNative) {
                    (pending as ArrayList<Any?>).add(loader)
                }
                true
            } else if (current !== agent) {
                val queue = graph as ArrayDeque<NativeAdRequest>
                if (!queue.contains(agent)) {
                    queue.addLast(agent)
                    if (isNative) {
                        (pending as ArrayList<Any?>).add(loader)
                    }
                }
                false
            } else {
                true
            }
        }
        if (!startNow) {
            Logs.log(
                agent,
                "Another ad is already in the process of loading. The next loading will continue after the current one is completed.",
                3
            )
            return
        }
        // A throw from startLoad is reported to the loader as an error, and no event is written.
        try {
            agent.setCallback(loader)
            agent.startLoad()
        } catch (e: Throwable) {
            loader.onError(agent, AdContentError("Load ad content", e))
            return
        }
        // Rewarded content is logged as REWARDED whatever the request's format is.
        val format = if (loader is com.velvovik.internal.content.screen.RewardedAdContent) {
            AdFormat.REWARDED
        } else {
            agent.format
        }
        // Nothing is logged when startEvent returns null. Modes 0 to 3 map to one-letter codes,
        // and any other mode leaves out the load_mode key.
        val task = com.velvovik.internal.services.EventLog.startEvent(0)
        if (task != null) {
            task.addFormat(format)
            val loadMode = loader.loadMode
            val event = task.body
            val mode: String? = when (loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }
            if (mode != null) {
                event.writeKey("load_mode")
                event.writeString(mode)
            }
            task.run()
        }
    }

    /**
     * Swaps in fresh collections and clears target under the lock, then notifies outside it, so
     * callbacks run without holding the lock. Every queued request gets onLoadError; the request
     * that was in target does not.
     */
    fun cancelAll(error: AdError2) {
        val queued: ArrayDeque<NativeAdRequest>
        val loaders: ArrayList<Any?>
        synchronized(source!!) {
            queued = graph as ArrayDeque<NativeAdRequest>
            graph = ArrayDeque<NativeAdRequest>()
            loaders = pending as ArrayList<Any?>
            pending = ArrayList<Any?>()
            target = null
        }
        for (agent in queued) {
            agent.onLoadError(error)
        }
        loaders.clear()
    }

    /**
     * Valid only for kind 8, where target holds the socket sink.
     */
    override fun sink(): qk.Sink {
        return target as rk.SocketSink
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 8 shows the socket's own string; other kinds use the default.
            8 -> (source as Socket).toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var singleton: AdHolder? = null

        /**
         * Builds a shared kind-0 instance lazily under the class lock. Because singleton is a
         * public var, callers can also replace it directly.
         */
        @JvmStatic
        fun getInstance(): AdHolder {
            synchronized(AdHolder::class.java) {
                if (singleton == null) {
                    singleton = AdHolder(0)
                }
                return singleton!!
            }
        }
    }
}
