/*
 * Holds an integer kind and two untyped slots, primary and secondary, and serves one of many
 * unrelated roles chosen by the constructor. These roles include a MediaCodec adapter, a codec
 * adapter factory built on two thread providers, and a wrapper that forwards action-mode, insets,
 * playlist-parser and media-source events. Other roles are a flow operator, a gradient or
 * animation value holder, a DRM provisioning queue, a rollouts parser, and a font or image-load
 * callback. Each method casts the slots to the types its role expects, so a method called on an
 * instance built for another role fails at its first cast. Apart from collect, which branches on
 * kind, methods rely on the slots' runtime contents, and a few of them replace those slots.
 */
package app.codec

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.AudioManager
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.provider.Settings
import android.util.Log
import android.util.Pair
import android.view.Choreographer
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.widget.EditText

import com.ironsource.PairDispatchTask

import playback.Counters
import playback.LoadErrorTask
import playback.ReceiverHelper
import playback.SourceList

import appcompat.DelegateImpl
import appcompat.FadeOutListener
import appcompat.SupportCallback

import exoutil.DeviceInfo
import exoutil.HandlerWrapper
import exoutil.Tracing

import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import flow.ForwardingCollector
import flow.SharedSource
import flow.SubscribedCollector
import flowfn.WhilePredicate
import flowinternal.AbortException

import org.json.JSONException

import config.CodecConfig

import exoplayer.ForwardedLoadEvent
import exoplayer.PlaylistTimeline
import exoplayer.Renderer
import exoplayer.RendererOutput
import exoplayer.SourceHolder

import glidejob.SourceGen
import glidemodel.ModelLoadData

import exoaudio.AudioCapabilities
import exoaudio.AudioProcessor
import exoaudio.AudioRenderer
import exoaudio.AudioSink
import exoaudio.BufferSizeProvider
import exoaudio.SurroundEncodings

import exosource.LoadInfo
import exosource.MediaLoadData
import exosource.PeriodId
import exosource.SourceEventListener

import viewcompat.InsetsListener
import viewcompat.InsetsRequester
import viewcompat.ViewHelper
import viewcompat.WindowInsetsHolder

import collect.FrozenList

import paint.PaintValue

import actionmode.ActionModeCallback
import androidx.appcompat.view.ActionMode

import exocodec.AdapterConfig
import exocodec.CodecAdapterFactory
import exocodec.ThreadProvider

import mediacodec.AdapterFactory
import mediacodec.BufferEnqueuer
import mediacodec.CodecAdapter
import mediacodec.CodecCallback
import mediacodec.FrameRenderedBridge

import mediautil.Checks
import mediautil.Platform
import mediautil.QueuedCodecAdapter

import adapter.AsyncAdapter
import audio.AudioEventListener
import audio.AudioHolder
import decoder.CryptoData
import codecselect.CodecSelector
import exovideo.FrameRenderListener
import exovideo.VideoRenderer
import exotext.TextRenderer
import exometadata.MetadataRenderer
import exocamera.MotionRenderer

import hlsplaylist.MediaPlaylist
import hlsplaylist.MultivariantPlaylist
import hlsplaylist.PlaylistParserFactory
import parsing.ManifestParser
import offline.FilterableManifest
import datasource.SourceInputStream

import matching.Matcher
import fonts.FontCallback
import fonts.FontMatch
import fontreq.FontResult
import concurrent.CallbackExecutor
import tasks.TypefaceTask
import androidx.emoji2.text.FailureTask

import insets.PaddingInsetsListener
import com.velvovik.adapters.exchange.rendering.utils.helpers.InsetsPadding

import lottievalue.FrameInfo

import drm.DrmSession
import drm.RequestTask
import loadid.LoadIds

import rollouts.RolloutAssignment
import rollouts.RolloutBuilder
import rollouts.RolloutsState
import remoteconfig.ConfigCache
import remoteconfig.ConfigContainer
import configerrors.RemoteConfigException

import futures.SettableResult
import androidx.work.WorkOperation
import androidx.work.OperationSuccess
import androidx.work.OperationFailure
import android.support.v4.media.session.OperationState
import androidx.lifecycle.MutableLiveData

import emoji.EmojiEditableFactory
import emoji.EmojiWatcher

import binding.BindingTarget

import json.JsonEscapes
import buffer.ByteQueue
import bytes.ByteSequence
import com.bumptech.glide.SelectOptions
import com.bumptech.glide.load.data.LoadCallback

import com.unity3d.ironsourceads.internal.services.EventTask

/**
 * Implements many callback and factory interfaces at once; which of their methods can be used
 * depends entirely on what the constructor stored in primary and secondary.
 */
open class MultiRoleHolder :
    InsetsListener,
    CodecAdapterFactory,
    ActionModeCallback,
    WorkOperation,
    PlaylistParserFactory,
    Flow<Any?>,
    SharedSource,
    AdapterFactory,
    CodecAdapter,
    ManifestParser,
    SourceEventListener,
    Matcher,
    LoadCallback {

    /**
     * Role selector fixed at construction; constructors branch on it to fill the slots, and
     * collect branches on it to pick a flow behaviour.
     */
    @JvmField
    val kind: Int

    /**
     * First slot; its type depends on the constructor, for example a MediaCodec, a Context, a
     * thread provider, a HashSet of DRM sessions or an upstream flow.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; holds the partner object of primary, and for some roles is filled lazily or
     * cleared later by getUnmodifiableMap, failAllSessions, addProvisionRequest or reset.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The Char parameter only selects this overload; both slots stay null until a caller assigns
     * them.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before primary; createSubLoader and createLoader use it with kind 22 to pair
     * a wrapped parser (secondary) with stream keys (primary), and the Boolean is not stored.
     */
    constructor(secondary: Any?, primary: Any?, swapped: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 13 for a fixed animation value: buildResult refills the FrameInfo in primary, and
     * getResult returns the PaintValue in secondary.
     */
    constructor(value: PaintValue?) {
        kind = 13
        primary = FrameInfo(0)
        secondary = value
    }

    /**
     * Kind 23 also gets a CodecSelector, which createRenderers reads from secondary; every other
     * kind keeps only the context.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                primary = context
                secondary = CodecSelector(19)
            }
            else -> primary = context
        }
    }

    /**
     * Kind 6 codec adapter factory: createCodec feeds the secondary provider's thread to
     * BufferEnqueuer and the primary one to CodecCallback, and createCodecWrapper passes primary
     * then secondary to QueuedCodecAdapter.
     */
    constructor(trackType: Int) {
        kind = 6
        val callbackThreads = ThreadProvider(trackType, 0)
        val queueingThreads = ThreadProvider(trackType, 1)
        primary = callbackThreads
        secondary = queueingThreads
    }

    /**
     * The Byte parameter only selects this overload; the slot contents are chosen by kind, with a
     * HashMap for any kind not listed.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                primary = Choreographer.getInstance()
                // Looper.myLooper returns null when the calling thread has no looper, so secondary
                // can be null here.
                secondary = Looper.myLooper()
            }
            // Kind 11 starts the empty session set that addProvisionRequest fills and
            // failAllSessions drains.
            11 -> primary = HashSet<Any?>()
            12 -> {
                primary = MutableLiveData<Any?>()
                secondary = SettableResult()
                // Runs only after both slots are set, because onSessionToken casts both; observers
                // of the live data therefore see an in-progress state before any success or
                // failure.
                onSessionToken(WorkOperation.IN_PROGRESS)
            }
            13 -> {
                primary = FrameInfo(0)
                secondary = null
            }
            28 -> {
                primary = Rect()
                secondary = Rect()
            }
            else -> primary = HashMap<Any?, Any?>()
        }
    }

    /**
     * Kind 0; a null list becomes the shared empty list, otherwise primary is a read-only view
     * that still reflects later changes to the caller's list.
     */
    constructor(type: Int, label: String?, items: ArrayList<*>?, data: ByteArray?) {
        kind = 0
        primary = if (items == null) Collections.EMPTY_LIST else Collections.unmodifiableList(items)
        secondary = data
    }

    /**
     * Kind 21 wraps a MediaCodec for direct calls, and secondary keeps the loudness holder so
     * release can unregister the codec.
     */
    constructor(codec: MediaCodec, loudness: AudioHolder?) {
        kind = 21
        primary = codec
        secondary = loudness
        // Registration happens only on SDK 35 or higher with a holder; the codec joins the
        // holder's set when there is no controller or when the controller accepts it.
        if (Platform.SDK_INT >= 35 && loudness != null) {
            val controller = loudness.tertiary as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                // HashSet.add returns false for a codec that is already in the set, so checkState
                // receives false on a duplicate registration.
                Checks.checkState((loudness.primary as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    constructor(handler: Handler?, listener: AudioEventListener?) {
        kind = 2
        // Events are only posted when there is a listener, which then requires a handler.
        val eventHandler = if (listener != null) handler!! else null
        // With a null listener the handler is dropped, so postEvent later posts nothing.
        primary = eventHandler
        secondary = listener
    }

    /**
     * Kind 14 gradient from parallel lists; the size comes from colors, so a shorter positions
     * list throws IndexOutOfBoundsException, and non-Int or non-Float elements throw
     * ClassCastException.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 14
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        // Copies element by element, for example colors [c0, c1] with positions [0.0, 1.0] become
        // IntArray [c0, c1] and FloatArray [0.0, 1.0].
        for (index in 0 until size) {
            (primary as IntArray)[index] = colors[index] as Int
            (secondary as FloatArray)[index] = positions[index] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        kind = 14
        primary = intArrayOf(startColor, endColor)
        // Two stops placed at the ends of the gradient.
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 14
        primary = intArrayOf(startColor, centerColor, endColor)
        // Three stops spaced evenly, with the center color at the midpoint 0.5.
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Kind 15; registers an EmojiWatcher on the field and installs the shared editable factory,
     * creating it once under a lock.
     */
    constructor(editText: EditText) {
        kind = 15
        primary = editText
        val watcher = EmojiWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Checks the shared instance before and after taking the lock, so concurrent first calls
        // build only one factory.
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.lock
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is loaded without running its static initializer, because the
                        // second argument is false.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class stays unset when it cannot be loaded.
                    }
                    // The instance is published only after the watcher-class lookup has been
                    // tried, so any later caller that sees the instance also finds the lookup
                    // already done.
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Runs for every EditText, including when the factory already existed.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    constructor(target: BindingTarget) {
        kind = 9
        secondary = target
    }

    /**
     * Kind 19; collect falls into its else branch and subscribes to the shared source through the
     * action.
     */
    constructor(source: SharedSource, action: Function2<Any?, Any?, Any?>) {
        kind = 19
        primary = source
        secondary = action
    }

    /**
     * Lazily snapshots the HashMap in primary into a read-only copy cached in secondary. Later
     * changes to the map are not seen: put a→1, call to get {a=1}, then put b→2, and a second call
     * still returns {a=1}. The lock means concurrent first calls build one snapshot.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (this.secondary == null) {
            this.secondary = Collections.unmodifiableMap(HashMap(this.primary as HashMap<Any?, Any?>))
        }
        return this.secondary as Map<*, *>
    }

    /**
     * Returns the PaintValue in secondary; the result does not vary with the frame passed in.
     */
    fun getResult(frameInfo: FrameInfo): Any? {
        return this.secondary as PaintValue?
    }

    /**
     * Overwrites every field of the single FrameInfo kept in primary and then asks getResult for
     * the value, so a FrameInfo seen during an earlier call changes on the next one.
     */
    fun buildResult(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = this.primary as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getResult(frameInfo)
    }

    /**
     * Fails every queued DRM session; the error code passed to each session depends on whether
     * provisioning caused the failure.
     */
    fun failAllSessions(error: Exception, provisioningError: Boolean) {
        // Clearing the in-flight session lets the next addProvisionRequest start a fresh
        // provisioning request.
        this.secondary = null
        val sessions = this.primary as HashSet<DrmSession>
        // The set is copied and emptied before any callback runs, so a session that re-queues
        // itself from onError lands in the new set and is not notified again in this pass.
        val snapshot = FrozenList.copyOf(sessions)
        sessions.clear()
        val iterator = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as DrmSession
            session.onError(error, if (provisioningError) 1 else 3)
        }
    }

    companion object {
        @JvmStatic
        fun fromJsonStrings(vararg names: String): MultiRoleHolder {
            try {
                val encoded = arrayOfNulls<ByteSequence>(names.size)
                // One buffer is reused for every name, and each iteration drains it completely.
                val buffer = ByteQueue()
                for (nameIndex in names.indices) {
                    val name = names[nameIndex]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    buffer.writeByte(34)
                    val length = name.length
                    // last marks the start of the current run of characters that need no escaping.
                    var last = 0
                    for (charIndex in 0 until length) {
                        val ch = name[charIndex]
                        val replacement: String
                        // ASCII characters are looked up in the replacement table, and a null
                        // entry means the character is left in the pending run.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            // Any other non-ASCII character passes through unchanged.
                            if (ch != '\u2029') continue
                            replacement = "\\u2029"
                        }
                        // The pending unescaped run is flushed before the replacement so that the
                        // output order matches the input.
                        if (last < charIndex) {
                            buffer.writeUtf8Range(last, charIndex, name)
                        }
                        buffer.writeUtf8(replacement)
                        last = charIndex + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Range(last, length, name)
                    }
                    buffer.writeByte(34)
                    // Drops the leading quote and keeps the trailing one.
                    buffer.readByte()
                    // Reading the full size empties the buffer, so the next name starts from
                    // nothing.
                    encoded[nameIndex] = buffer.readByteString(buffer.size)
                }
                // The names array is cloned so that later changes by the caller do not affect this
                // holder.
                return MultiRoleHolder(5, names.clone(), SelectOptions.of(encoded))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Acts only if the generator is still working on this exact load-data instance; callbacks from
     * an earlier load are dropped. Non-null data whose source the cache strategy accepts is stored
     * and the work rescheduled; anything else, including null data, goes straight to
     * onDataFetcherReady.
     */
    override fun onDataReady(data: Any?) {
        val generator = this.secondary as SourceGen
        val expected = this.primary as ModelLoadData
        val current = generator.loadData
        if (current != null && current === expected) {
            val source = this.secondary as SourceGen
            val loadData = this.primary as ModelLoadData
            val strategy = source.helper.cacheStrategy
            if (data != null && strategy.isDataCacheable(loadData.fetcher.dataSource())) {
                source.dataToCache = data
                source.callback.reschedule(2)
            } else {
                val callback = source.callback
                val sourceKey = loadData.sourceKey
                val fetcher = loadData.fetcher
                callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.dataSource(), source.originalKey)
            }
        }
    }

    /**
     * Forwards to the wrapped callback first, then tears down the delegate's action-mode UI.
     */
    override fun onActionModeFinished(mode: ActionMode) {
        (this.primary as ActionModeCallback).onActionModeFinished(mode)
        val delegate = this.secondary as DelegateImpl
        // A popup that is still waiting to be shown has its pending show callback removed.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Any running fade is cancelled before a new fade-out is started, so only one
            // animation drives the view.
            val runningAnimation = delegate.fadeAnim
            if (runningAnimation != null) {
                runningAnimation.cancel()
            }
            val fadeOut = ViewHelper.animate(delegate.actionModeView)
            fadeOut.alpha(0.0f)
            delegate.fadeAnim = fadeOut
            fadeOut.setListener(FadeOutListener(this, 2))
        }
        (delegate.appCompatCallback as SupportCallback).onSupportActionModeFinished(delegate.actionMode)
        // Cleared only after the app callback has received the finished mode.
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        val animatorMap = ViewHelper.animatorMap
        // Insets are requested again after the mode ends, and the back-callback state is then
        // refreshed.
        InsetsRequester.requestApplyInsets(subDecor)
        delegate.updateBackCallbackState()
    }

    /**
     * Forwards a child source's load error to the list's event handler using indices for the whole
     * playlist; an event whose period does not belong to this child is dropped.
     */
    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: MediaLoadData,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        val pair = translateWindowPair(windowIndex, periodId)
        if (pair != null) {
            ((this.secondary as SourceList).eventHandler as HandlerWrapper).post(
                LoadErrorTask(
                    this,
                    pair,
                    loadInfo,
                    loadData,
                    error,
                    wasCanceled,
                    1
                )
            )
        }
    }

    /**
     * Gives the listener a fresh copy of the stored initial padding on every call, so the listener
     * can change it without altering the saved values.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        val listener = this.primary as PaddingInsetsListener
        val initial = this.secondary as InsetsPadding
        val padding = InsetsPadding()
        padding.start = initial.start
        padding.top = initial.top
        padding.end = initial.end
        padding.bottom = initial.bottom
        return listener.onApplyWindowInsets(view, insets, padding)
    }

    /**
     * Wraps the listener in a bridge that refers back to this adapter, and passes the handler to
     * MediaCodec unchanged.
     */
    override fun setFrameRenderedListener(listener: FrameRenderListener, handler: Handler?) {
        (this.primary as MediaCodec).setOnFrameRenderedListener(
            FrameRenderedBridge(
                this,
                listener,
                1
            ), handler
        )
    }

    /**
     * Clears both slots, so any role method called afterwards fails at its cast.
     */
    fun reset() {
        this.primary = null
        this.secondary = null
    }

    /**
     * Creates the named codec, builds an async adapter around it with the queueing and callback
     * threads, and then configures it. On failure before the adapter exists, only the raw codec is
     * released; after that, the adapter is released, since it holds the codec.
     */
    @Throws(IOException::class)
    override fun createCodec(config: CodecConfig): AsyncAdapter {
        val codecName = config.codecInfo.name
        var adapter: AsyncAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val enqueuer = BufferEnqueuer(codec, (this.secondary as ThreadProvider).get())
            val callbackThread = (this.primary as ThreadProvider).get()
            val loudness = config.loudness
            val created = AsyncAdapter(0)
            created.codec = codec
            created.callback = CodecCallback(callbackThread)
            created.enqueuer = enqueuer
            created.loudness = loudness
            created.state = 0
            adapter = created
            Trace.endSection()
            val surface = config.surface
            // A codec without a surface is configured with a detached output surface where it can.
            val flags = if (surface == null && config.codecInfo.detachedSurfaceSupported && Platform.SDK_INT >= 35) MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE else 0
            AsyncAdapter.initialize(created, config.format as MediaFormat, surface, config.crypto, flags)
            return created
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Same create, wrap and initialize sequence as createCodec, but builds a QueuedCodecAdapter
     * and passes it the primary thread and then the secondary thread.
     */
    @Throws(IOException::class)
    override fun createCodecWrapper(config: AdapterConfig): QueuedCodecAdapter {
        val codecName = config.codecInfo.name
        var adapter: QueuedCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Tracing.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            adapter = QueuedCodecAdapter(
                codec,
                (this.primary as ThreadProvider).get(),
                (this.secondary as ThreadProvider).get()
            )
            Tracing.endSection()
            QueuedCodecAdapter.initialize(adapter, config.format, config.surface, config.crypto)
            return adapter
        } catch (e: Exception) {
            // Releases the raw codec only when wrapping failed; otherwise the adapter's release is
            // used.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Builds five renderers in fixed order (video, audio, text, metadata, motion), sharing the
     * Context and CodecSelector held in the slots.
     */
    fun createRenderers(
        handler: Handler,
        videoOutput: RendererOutput,
        audioOutput: RendererOutput,
        textOutput: RendererOutput,
        metadataOutput: RendererOutput
    ): Array<Renderer> {
        val list = ArrayList<Renderer>()
        val context = this.primary as Context
        val selector = this.secondary as CodecSelector
        list.add(VideoRenderer(context, selector, handler, videoOutput))
        // Starts the audio sink configuration with default capabilities and buffer sizing, then
        // refines the capabilities below.
        val sinkBuilder = AudioHolder(21, false)
        var capabilities = AudioCapabilities.DEFAULT
        sinkBuilder.primary = capabilities
        sinkBuilder.tertiary = BufferSizeProvider.DEFAULT
        // Obtains the intent for the HDMI audio plug action, which later supplies the encodings
        // and channel count.
        val intent: Intent? = ReceiverHelper.registerReceiver(AudioManager.ACTION_HDMI_AUDIO_PLUG, context, null)
        val sdkInt = DeviceInfo.SDK_INT
        // Picks capabilities in priority order, and return@detect skips the later checks once a
        // match is found.
        run detect@{
            if (sdkInt >= 17) {
                val manufacturer = DeviceInfo.MANUFACTURER
                // On SDK 17 or higher, devices from two named manufacturers with the global
                // external surround setting at 1 get external surround capabilities.
                if (("Amazon" == manufacturer || "Xiaomi" == manufacturer) && Settings.Global.getInt(
                        context.contentResolver,
                        "external_surround_sound_enabled",
                        0
                    ) == 1
                ) {
                    capabilities = AudioCapabilities.EXTERNAL_SURROUND
                    return@detect
                }
            }
            // For example, a TV or automotive device on SDK 30 gets every surround encoding with 8
            // channels, whatever the HDMI intent says.
            if (sdkInt >= 29 && (DeviceInfo.isTv(context) || (sdkInt >= 23 && context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)))) {
                capabilities = AudioCapabilities(SurroundEncodings.all(), 8)
            } else {
                // Otherwise, a plugged HDMI state supplies the encodings from the intent, with 8
                // channels when the extra is missing.
                if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) != 0) {
                    capabilities = AudioCapabilities(
                        intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                        intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8)
                    )
                }
            }
        }
        sinkBuilder.primary = capabilities
        // An empty processor chain is installed when the builder has none.
        if (sinkBuilder.secondary == null) {
            sinkBuilder.secondary = AudioHolder(arrayOf<AudioProcessor>())
        }
        val sink = AudioSink(sinkBuilder)
        val audioContext = this.primary as Context
        list.add(AudioRenderer(audioContext, selector, handler, audioOutput, sink))
        // The text and metadata renderers get the handler's looper rather than the handler itself.
        val looper = handler.getLooper()
        list.add(TextRenderer(textOutput, looper))
        val metadataLooper = handler.getLooper()
        list.add(MetadataRenderer(metadataOutput, metadataLooper))
        list.add(MotionRenderer())
        return list.toTypedArray()
    }

    /**
     * Posts an event task carrying the counters on the kind 2 event handler; with no handler,
     * which is the case when no listener was given, nothing is posted.
     */
    fun postEvent(counters: Counters) {
        // Entering and leaving the counters' monitor makes writes another thread made under the
        // same lock visible here before the task is posted.
        synchronized(counters) {}
        val eventHandler = this.primary as Handler?
        eventHandler?.post(EventTask(24, this, counters))
    }

    /**
     * Builds one assignment per rollout in the metadata array, tagged with the container's fetch
     * time. Any JSONException aborts the whole parse with a RemoteConfigException.
     */
    @Throws(RemoteConfigException::class)
    fun parseRolloutsState(container: ConfigContainer): RolloutsState {
        val rolloutMetadata = container.rolloutMetadata
        val fetchTime = container.fetchTime
        val assignments = HashSet<Any?>()
        var index = 0
        while (index < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val parameterKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used; extra keys are logged, not rejected.
                if (parameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." + "Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            parameterKeys
                        )
                    )
                }
                // An empty key array yields the empty string as the key.
                val parameterKey = parameterKeys.optString(0, "")
                // Both caches are read again for every rollout.
                val activeConfigs = (this.primary as ConfigCache).getBlocking()
                var parameterValue: String?
                if (activeConfigs != null) {
                    parameterValue = try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // Falls back to the default configs when the active configs lack the key. For
                // example, if the key is missing from the active configs and the defaults hold v,
                // the value is v; if both lack it, the value is "".
                if (parameterValue == null) {
                    val defaultConfigs = (this.secondary as ConfigCache).getBlocking()
                    parameterValue = defaultConfigs?.let {
                        try {
                            it.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                            null
                        }
                    } ?: ""
                }
                val sentinel = RolloutAssignment.sentinel
                val builder = RolloutBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                // The container's fetch time is recorded as the template version.
                builder.templateVersion = fetchTime
                builder.setFlags = builder.setFlags or 1
                assignments.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw RemoteConfigException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsState(assignments)
    }

    /**
     * Maps a child source's window index and period to playlist-wide values by adding
     * firstWindowIndex; for example, window 2 with firstWindowIndex 5 becomes 7.
     */
    fun translateWindowPair(windowIndex: Int, periodId: PeriodId?): Pair<*, *>? {
        val holder = this.primary as SourceHolder
        var childPeriodId: PeriodId? = null
        // A null period stays null and is returned as the second element of the pair.
        if (periodId != null) {
            var index = 0
            while (true) {
                if (index >= holder.activePeriodIds.size) break
                // Periods are matched by window sequence number, and the period uid is wrapped as
                // a pair with the holder's uid so it is unique across children.
                if ((holder.activePeriodIds[index] as PeriodId).windowSequenceNumber == periodId.windowSequenceNumber) {
                    val periodUid = periodId.periodUid
                    val holderUid = holder.uid
                    val sentinel = PlaylistTimeline.sentinel
                    childPeriodId = periodId.copyWithPeriodUid(Pair.create(holderUid, periodUid))
                    break
                }
                index++
            }
            // A period that matches no active period id returns null, and the callers then drop
            // the event.
            if (childPeriodId == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.firstWindowIndex, childPeriodId)
    }

    /**
     * Runs the font callback on the executor: result code 0 sends the typeface, and any other code
     * sends a failure task with that code.
     */
    fun onFontResult(result: FontResult) {
        val executor = this.secondary as CallbackExecutor
        val callback = this.primary as FontCallback
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute(TypefaceTask(15, callback, typeface))
            return
        }
        executor.execute(FailureTask(resultCode, 5, callback))
    }

    /**
     * Queues a DRM session that needs provisioning. Only when no request is in flight does this
     * session become the current one and send its provision request to its request handler, with a
     * new load id and the current elapsed time; later sessions wait in the set.
     */
    fun addProvisionRequest(session: DrmSession) {
        (this.primary as HashSet<DrmSession>).add(session)
        if (this.secondary == null) {
            this.secondary = session
            val provisionRequest = session.mediaDrm.getProvisionRequest()
            session.currentProvisionRequest = provisionRequest
            val requestHandler = session.requestHandler
            val sdkInt = Platform.SDK_INT
            requestHandler.obtainMessage(
                1,
                RequestTask(
                    LoadIds.counter.getAndIncrement(),
                    true,
                    SystemClock.elapsedRealtime(),
                    provisionRequest
                )
            ).sendToTarget()
        }
    }

    override fun setParameters(bundle: Bundle?) {
        (this.primary as MediaCodec).setParameters(bundle)
    }

    /**
     * The buffer offset is always 0, so data must start at the beginning of the input buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (this.primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun getOutputFormat(): MediaFormat? {
        return (this.primary as MediaCodec).outputFormat
    }

    /**
     * Kind 17 forwards items while the predicate allows; kind 18 forwards items through the
     * function; any other kind subscribes to a shared source.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind) {
            17 -> {
                val upstream = this.primary as Flow<Any?>
                val whileCollector = ForwardingCollector(0, this.secondary as WhilePredicate, collector)
                try {
                    upstream.collect(whileCollector)
                } catch (abort: AbortException) {
                    if (abort.owner !== whileCollector) {
                        throw abort
                    }
                    // After a normal stop, this still throws if the coroutine was cancelled.
                    coroutineContext.ensureActive()
                }
            }
            18 -> {
                (this.primary as Flow<Any?>).collect(
                    ForwardingCollector(collector, this.secondary as Function2<Any?, Any?, Any?>)
                )
            }
            else -> {
                val subscribed = SubscribedCollector(collector, this.secondary as Function2<Any?, Any?, Any?>)
                (this.primary as SharedSource).collect(subscribed)
                // Collecting a shared source never completes normally.
                throw KotlinNothingValueException()
            }
        }
    }

    /**
     * Posts the state to the live data, then completes the future on success or failure; an
     * in-progress state leaves the future pending.
     */
    fun onSessionToken(state: OperationState) {
        val future = this.secondary as SettableResult
        (this.primary as MutableLiveData<Any?>).postValue(state)
        if (state is OperationSuccess) {
            future.set(state)
            return
        }
        if (state is OperationFailure) {
            future.setException(state.throwable)
        }
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (this.primary as MediaCodec).getOutputBuffer(index)
    }

    /**
     * Uses the same check as onDataReady for the current load, then reports the failure with the
     * generator's original key.
     */
    override fun onEncryptedError(error: Exception) {
        val generator = this.secondary as SourceGen
        val expected = this.primary as ModelLoadData
        val current = generator.loadData
        if (current != null && current === expected) {
            val source = this.secondary as SourceGen
            val loadData = this.primary as ModelLoadData
            val callback = source.callback
            val originalKey = source.originalKey
            val fetcher = loadData.fetcher
            callback.onDataFetcherFailed(originalKey, error, fetcher, fetcher.dataSource())
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
        return (this.primary as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    /**
     * Forwards a DRM session error in the same way as the load events, after translating the
     * window and period.
     */
    override fun onDrmSessionError(windowIndex: Int, periodId: PeriodId?, loadData: MediaLoadData) {
        val pair = translateWindowPair(windowIndex, periodId)
        if (pair != null) {
            ((this.secondary as SourceList).eventHandler as HandlerWrapper).post(
                PairDispatchTask(
                    this,
                    pair,
                    loadData,
                    21
                )
            )
        }
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (this.primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    override fun setOutputSurface(surface: Surface) {
        (this.primary as MediaCodec).setOutputSurface(surface)
    }

    override fun canHandle(match: FontMatch): Boolean {
        return false
    }

    /**
     * As with queueInputBuffer, the offset is fixed at 0; the crypto info is passed on in its
     * platform form.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoData, presentationTimeUs: Long, flags: Int) {
        (this.primary as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            cryptoInfo.platformInfo,
            presentationTimeUs,
            flags
        )
    }

    /**
     * Requests an insets pass before the wrapped callback prepares the mode.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu?): Boolean {
        val subDecor = (this.secondary as DelegateImpl).subDecor
        val animatorMap = ViewHelper.animatorMap
        InsetsRequester.requestApplyInsets(subDecor)
        return (this.primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    override fun detachOutputSurface() {
        (this.primary as MediaCodec).detachOutputSurface()
    }

    /**
     * Same translation and posting as onLoadError; the final argument of ForwardedLoadEvent tells
     * the load events apart.
     */
    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: MediaLoadData) {
        val pair = translateWindowPair(windowIndex, periodId)
        if (pair != null) {
            ((this.secondary as SourceList).eventHandler as HandlerWrapper).post(
                ForwardedLoadEvent(
                    this,
                    pair,
                    loadInfo,
                    loadData,
                    1
                )
            )
        }
    }

    /**
     * Same as onLoadStarted, with a different event argument.
     */
    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: MediaLoadData) {
        val pair = translateWindowPair(windowIndex, periodId)
        if (pair != null) {
            ((this.secondary as SourceList).eventHandler as HandlerWrapper).post(
                ForwardedLoadEvent(
                    this,
                    pair,
                    loadInfo,
                    loadData,
                    0
                )
            )
        }
    }

    override fun flush() {
        (this.primary as MediaCodec).flush()
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (this.primary as MediaCodec).getInputBuffer(index)
    }

    /**
     * Releases the buffer and asks the codec to render it at the given time in nanoseconds.
     */
    override fun releaseOutputBuffer(index: Int, renderTimeNs: Long) {
        (this.primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * A timeout of 0 means the call never waits; it returns an index or a negative status straight
     * away.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (this.primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * On SDK 30 to 32 the codec is stopped before release; for example, SDK 31 stops and then
     * releases, while SDK 35 skips stop and unregisters loudness first. If stop throws, the codec
     * is still unregistered and released before the error is rethrown.
     */
    override fun release() {
        val loudness = this.secondary as AudioHolder?
        val codec = this.primary as MediaCodec
        val sdkInt = Platform.SDK_INT
        try {
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop()
            }
        } catch (th: Throwable) {
            if (Platform.SDK_INT >= 35 && loudness != null) {
                loudness.unregister(codec)
            }
            codec.release()
            throw th
        }
        if (sdkInt >= 35 && loudness != null) {
            loudness.unregister(codec)
        }
        codec.release()
    }

    /**
     * Parses with the wrapped parser, then filters the manifest to the stream keys in primary; a
     * null or empty key list returns the manifest unfiltered.
     */
    @Throws(IOException::class)
    override fun loadPlaylist(uri: Uri, input: SourceInputStream): Any {
        val manifest = (this.secondary as ManifestParser).loadPlaylist(uri, input) as FilterableManifest
        val streamKeys = this.primary as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.copy(streamKeys) as FilterableManifest else manifest
    }

    /**
     * Polls without waiting and keeps retrying while the codec returns -3, so that status never
     * reaches the caller; any other index or status is returned.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo?): Int {
        var dequeueOutputBuffer: Int
        do {
            dequeueOutputBuffer = (this.primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (dequeueOutputBuffer == -3)
        return dequeueOutputBuffer
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
        return (this.primary as ActionModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * Wraps the child loader in a new kind 22 holder with the same stream keys, so nested
     * playlists are filtered the same way.
     */
    override fun createSubLoader(): ManifestParser {
        return MultiRoleHolder(
            (this.secondary as PlaylistParserFactory).createSubLoader(),
            this.primary as List<*>?,
            false,
            22
        )
    }

    /**
     * Same wrapping as createSubLoader, applied to the loader for a media playlist.
     */
    override fun createLoader(multivariantPlaylist: MultivariantPlaylist, previousPlaylist: MediaPlaylist): ManifestParser {
        return MultiRoleHolder(
            (this.secondary as PlaylistParserFactory).createLoader(multivariantPlaylist, previousPlaylist),
            this.primary as List<*>?,
            false,
            22
        )
    }

    /**
     * Same translation and posting as the other load events, with its own event argument.
     */
    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: MediaLoadData) {
        val pair = translateWindowPair(windowIndex, periodId)
        if (pair != null) {
            ((this.secondary as SourceList).eventHandler as HandlerWrapper).post(
                ForwardedLoadEvent(
                    this,
                    pair,
                    loadInfo,
                    loadData,
                    2
                )
            )
        }
    }

    /**
     * Returns the buffer to the codec without rendering it.
     */
    override fun releaseOutputBufferNoRender(index: Int) {
        (this.primary as MediaCodec).releaseOutputBuffer(index, false)
    }
}
