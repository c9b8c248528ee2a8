/*
 * Holds an abstract base keyed by an integer kind, whose companion gathers many static helpers;
 * the only shared state among them is the mutable appHolder. The largest chain resolves a playable
 * link: resolveStream reads a JSON spec and picks a branch by its type. parseQueryParams,
 * buildHeaders and createRequestBody prepare the request, then it goes to a background task, a
 * text loader or a WebView. resolvePlayerSource pulls a link out of page script and passes it
 * through loadNormalizedUrl and dispatchResult, so the callback runs on the main thread. The rest
 * are separate helpers for stream reading, styled attributes, serializer lookup, duration
 * arithmetic and coroutine start.
 */
package com.bumptech.glide

import ads.LoadError
import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.SupportFunctions
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.util.TypedValue
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EdgeEffect
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.IpLookupCallback
import androidx.lifecycle.TypeListProvider
import bundles.BundleApi34
import captions.CueBuilder
import com.applovin.impl.TokenRequestTask
import com.velvovik.adapters.exchange.rendering.sdk.ContextHolder
import com.velvovik.internal.services.SdkServices
import com.ironsource.CallbackTask
import com.vungle.ads.VungleError
import compat.ContextResources
import continuations.ContinuationBase
import functions.TwoArgFunction
import futures.PendingResult
import okhttp3.Headers
import httpclient.HeaderSetBuilder
import httpclient.RequestPayload
import intrinsics.SuspendMarker
import kotlinx.coroutines.Deferred
import jobs.FailedResult
import jobs.JobStates
import material.Styleables
import modules.SerialModule
import org.json.JSONException
import org.json.JSONObject
import ads.web.MediaUrlWebViewClient as CallbackWebViewClient
import ads.web.FallbackUrlResolver as JsonKeyCallback
import ads.web.PlainChromeClient as PlayerChromeClient
import ads.web.UrlResultCallback as ResultCallback
import results.ParcelResult
import scopes.ScopedTask
import serialcore.TypeClasses
import serializers.Serializer
import serializers.SerializerCaches
import shared.Utilities
import java.io.InputStream
import styling.StyledAttributes
import tasks.DeferredCompleter
import timing.TimeSpan
import timing.TimeUnitKind
import toolkit.Toolkit
import typeinfo.TypeRef
import validation.Checks
import widget.EdgeEffectApi21
import widget.EdgeEffectApi31
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * kind picks the behaviour of hashCode and toString below; only the value 20 changes them, and
 * subclasses supply write.
 */
abstract class MediaHelper(@JvmField val kind: Int) {

    companion object {
        /**
         * Process-wide holder read by applicationClass; it stays null until something assigns it,
         * and nothing here synchronises access to it.
         */
        @JvmField
        var appHolder: ContextHolder? = null

        @JvmStatic
        fun applicationClass(): Application? {
            // Yields null when no holder is set; a non-null appContext that is not an Application
            // makes the cast throw ClassCastException.
            return appHolder?.appContext as Application?
        }

        @JvmStatic
        fun typeToIndex(type: Int): Int =
            when (type) {
                java.lang.reflect.Modifier.PUBLIC -> 0
                java.lang.reflect.Modifier.PRIVATE -> 1
                java.lang.reflect.Modifier.PROTECTED -> 2
                java.lang.reflect.Modifier.STATIC -> 3
                java.lang.reflect.Modifier.FINAL -> 4
                java.lang.reflect.Modifier.SYNCHRONIZED -> 5
                java.lang.reflect.Modifier.VOLATILE -> 6
                java.lang.reflect.Modifier.TRANSIENT -> 7
                java.lang.reflect.Modifier.NATIVE -> 8
                java.lang.reflect.Modifier.INTERFACE -> 9
                else -> throw IllegalArgumentException(
                    "type needs to be >= FIRST and <= LAST, type=$type"
                )
            }

        @JvmStatic
        fun removeSizeSpans(state: CueBuilder) {
            // These sentinels mark the size as unset before any span is looked at, so the reset
            // happens even when the text is plain and the method returns early.
            state.textSize = -Float.MAX_VALUE
            state.textSizeType = Int.MIN_VALUE

            // Plain text without spans has no size spans to strip.
            val text = state.text as? Spanned ?: return
            // A read-only Spanned is copied into a SpannableString and stored back on the builder,
            // so that the removals below change the text the builder actually holds.
            val spannable = text as? Spannable ?: SpannableString.valueOf(text).also {
                state.text = it
            }
            val length = spannable.length
            // getSpans with Any returns every span over the full length, and only absolute and
            // relative size spans are dropped; styling such as colour stays.
            for (span in spannable.getSpans(0, length, Any::class.java)) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    spannable.removeSpan(span)
                }
            }
        }

        @JvmStatic
        fun getSystemProperty(propertyName: String): String? {
            return try {
                // Reflect property
                val systemProperties = Class.forName("android.os.SystemProperties")
                val get = systemProperties.getDeclaredMethod("get", String::class.java)
                val value = get.invoke(null, propertyName)?.toString()?.trim()
                    ?: return null
                // Exclude empty
                if (value.isEmpty() || value == ".") {
                    return null
                }
                Toolkit.log(
                    SdkServices.logger,
                    "Apply system property: $propertyName $value", 5
                )
                value
            } catch (e: Throwable) {
                null
            }
        }

        @JvmStatic
        fun buildKotlinType(
            module: SerialModule,
            type: TypeRef,
            tolerateFailures: Boolean
        ): Serializer? {
            val cls = TypeClasses.classOf(type)
            val isNullable = type.isNullable()
            val typeArgsList = type.arguments().map {
                // A star projection has no type, so requireNotNull throws IllegalArgumentException
                // here rather than returning null.
                requireNotNull(it.type) {
                    "Star projections in type arguments are not allowed, but had $type"
                }
            }
            // Cached serializers first
            val cached: Serializer? = if (typeArgsList.isEmpty()) {
                if (!isNullable) {
                    SerializerCaches.plain.get(cls)
                } else {
                    SerializerCaches.nullable.get(cls)
                }
            } else {
                val specializedType = if (!isNullable) {
                    SerializerCaches.parametrized.get(cls, typeArgsList)
                } else {
                    SerializerCaches.nullableParametrized.get(cls, typeArgsList)
                }

                // With tolerateFailures a failed cached lookup becomes null and the code falls
                // through to building the serializer; without it the failure ends the call at once
                // with null.
                if (tolerateFailures) {
                    specializedType.getOrNull()
                } else {
                    if (specializedType.exceptionOrNull() != null) return null
                    specializedType.getOrNull()
                }
            }
            if (cached != null) {
                return cached
            }

            // Build a parametrized serializer from the argument serializers
            val built: Serializer? = if (typeArgsList.isEmpty()) {
                // A type without arguments that missed the plain caches cannot be built here.
                null
            } else {
                // If any argument serializer cannot be found, the whole lookup gives null.
                val argSerializers = Utilities.serializersFor(module, typeArgsList, tolerateFailures)
                    ?: return null
                Utilities.parametrizedSerializer(cls, argSerializers, TypeListProvider(typeArgsList, 4))
            }

            if (built != null) {
                // The built serializer is non-null by construction, so a nullable type gets it
                // wrapped here.
                return if (isNullable) Toolkit.nullable(built) else built
            }
            return null
        }

        @JvmStatic
        fun concatBuffers(totalSize: Int, bufs: ArrayDeque<ByteArray>): ByteArray {
            if (bufs.isEmpty()) return ByteArray(0)
            val curr = bufs.remove()
            // A single exactly-sized buffer is returned as is, with no copy.
            if (curr.size == totalSize) return curr
            // copyOf both copies the first buffer and pads the array to full size; a smaller
            // totalSize truncates it, so totalSize 0 gives an empty array.
            val result = Arrays.copyOf(curr, totalSize)
            var remainingBytes = totalSize - curr.size
            while (remainingBytes > 0) {
                val next = bufs.remove()
                // Only the last buffer may be partly filled, so the copy is capped at what is
                // still missing.
                val bytesToCopy = Math.min(remainingBytes, next.size)
                System.arraycopy(
                    next,
                    0,
                    result,
                    totalSize - remainingBytes,
                    bytesToCopy
                )
                remainingBytes -= bytesToCopy
            }
            return result
        }

        @JvmStatic
        fun openWebView(
            activity: FragmentActivity,
            url: String,
            headers: HashMap<String, String>,
            callback: ResultCallback
        ) {
            val webView = WebView(activity)
            val settings = webView.settings
            // JavaScript
            settings.javaScriptEnabled = true
            // Auto images
            settings.loadsImagesAutomatically = true
            // Auto play
            settings.mediaPlaybackRequiresUserGesture = false
            // DOM Storage
            settings.domStorageEnabled = true
            // File and content URLs stay blocked even though scripts, storage and autoplay are
            // enabled above.
            settings.allowContentAccess = false
            settings.allowFileAccess = false
            // Allow mixed content
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webView.webViewClient = CallbackWebViewClient(callback)
            webView.webChromeClient = PlayerChromeClient()

            webView.loadUrl(url, headers)
        }

        @JvmStatic
        fun loadNormalizedUrl(source: String, callback: ResultCallback) {
            var res = source
            if (res.startsWith("https:////")) {
                res = res.replaceFirst("https:////", "https://")
            }
            // Headers are always null on this path, and delivery is posted to the main thread.
            dispatchResult(
                if (res.endsWith("]")) res.substring(0, res.length - 1) else res,
                null,
                callback
            )
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            } else {
                EdgeEffectApi21.onPull(effect, deltaDistance, displacement)
                deltaDistance
            }
        }

        @JvmStatic
        fun getColorStateListAttr(
            context: Context,
            ta: TypedArray,
            index: Int
        ): ColorStateList? {
            // A resource reference is resolved through ContextResources so themed colour state
            // lists work; an inline colour, or a failed lookup, falls back to the TypedArray's own
            // parsing.
            if (ta.hasValue(index)) {
                val resId = ta.getResourceId(index, 0)
                if (resId != 0) {
                    ContextResources.getColorStateList(context, resId)?.let {
                        return it
                    }
                }
            }
            return ta.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateListFromWrapper(
            context: Context,
            ta: StyledAttributes,
            index: Int
        ): ColorStateList? {
            // The lookup uses the wrapped TypedArray, but the fallback goes through the wrapper's
            // own getColorStateList.
            val typedArray = ta.array as TypedArray
            if (typedArray.hasValue(index)) {
                val resId = typedArray.getResourceId(index, 0)
                if (resId != 0) {
                    ContextResources.getColorStateList(context, resId)?.let {
                        return it
                    }
                }
            }
            return ta.getColorStateList(index)
        }

        @JvmStatic
        fun colorStateListOf(drawable: Drawable): ColorStateList? {
            // A ColorDrawable becomes a one-colour list; ColorStateListDrawable only exists from
            // API 29, so the type check is guarded by the version; any other drawable gives null.
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            }
            if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
                return drawable.colorStateList
            }
            return null
        }

        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            // Below API 31 an edge effect has no stored distance to read, so 0 is returned.
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.getDistance(effect)
            } else {
                0.0f
            }
        }

        @JvmStatic
        fun scaleByMode(scaleMode: Int, line: Float, styleSpanBase: Int, fontSize: Int): Float {
            if (line == -Float.MAX_VALUE) {
                return -Float.MAX_VALUE
            }
            return when (scaleMode) {
                0 -> fontSize
                1 -> styleSpanBase
                // This return and the one in else leave the function directly, so they skip the
                // multiplication after the when.
                2 -> return line
                else -> return -Float.MAX_VALUE
            }.toFloat() * line
        }

        @JvmStatic
        fun getDrawableAttr(context: Context, ta: TypedArray, index: Int): Drawable? {
            // Same resolve-then-fallback order as getColorStateListAttr, but drawables are loaded
            // through DrawableLoader.
            if (ta.hasValue(index)) {
                val resId = ta.getResourceId(index, 0)
                if (resId != 0) {
                    DrawableLoader.load(context, resId)?.let {
                        return it
                    }
                }
            }
            return ta.getDrawable(index)
        }

        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String): Any? {
            // On API 34 and above the lookup is delegated; below it, the value is read untyped and
            // kept only when it is a ParcelResult, so a different Parcelable under the key yields
            // null.
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleApi34.getParcelable(bundle, key)
            }
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (ParcelResult::class.java.isInstance(parcelable)) parcelable else null
        }

        @JvmStatic
        fun getMantissaBits(d: Double): Long {
            Checks.checkArgument("not a normal value", isNormal(d))

            val exponent = java.lang.Math.getExponent(d)
            // The mask keeps the 52 stored fraction bits.
            val bits = java.lang.Double.doubleToRawLongBits(d) and 0xFFFFFFFFFFFFFL

            // Exponent -1023 is how Math.getExponent reports zero and subnormals; they have no
            // implicit leading 1, so the fraction is shifted left instead. A normal value gets the
            // implicit bit 2^52 added, so 1.0 gives 0x10000000000000.
            return if (exponent == -1023) {
                bits shl 1
            } else {
                bits or 0x10000000000000L
            }
        }

        @JvmStatic
        fun getLineHeightPx(styleResId: Int, context: Context): Int {
            if (styleResId == 0) return 0

            val ta = context.obtainStyledAttributes(
                styleResId,
                Styleables.MaterialTextAppearance
            )
            val lineHeightValue = TypedValue()

            // The library attribute is checked first; the platform android:lineHeight is read only
            // when it is absent, thanks to the short-circuit.
            val hasLineHeight = ta.getValue(
                Styleables.MaterialTextAppearance_lineHeight,
                lineHeightValue
            ) || ta.getValue(
                Styleables.MaterialTextAppearance_android_lineHeight,
                lineHeightValue
            )

            // The array is recycled before any return that follows, so the value must already be
            // copied into lineHeightValue.
            ta.recycle()

            if (!hasLineHeight) return 0

            // SP values are scaled by density alone, so the user's font scale is left out; 20sp at
            // density 2.0 gives 40px. Other units use the standard pixel conversion.
            return if (lineHeightValue.complexUnit == TypedValue.COMPLEX_UNIT_SP) {
                Math.round(
                    TypedValue.complexToFloat(lineHeightValue.data) *
                            context.resources.displayMetrics.density
                )
            } else {
                TypedValue.complexToDimensionPixelSize(
                    lineHeightValue.data,
                    context.resources.displayMetrics
                )
            }
        }

        /**
         * Math.getExponent returns 1024 only for NaN and infinities, so zero and subnormals count
         * as normal here.
         */
        @JvmStatic
        fun isNormal(d: Double): Boolean = Math.getExponent(d) <= 1023

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean =
            // Extra large or Huge scaling of font size
            context.resources.configuration.fontScale >= 1.3f

        @JvmStatic
        fun resolveStream(
            activity: FragmentActivity,
            rawJson: String,
            callback: ResultCallback,
        ) {
            try {
                val json = JSONObject(rawJson)
                val source = json.optString("url", null)
                // A link without an api fails through the JSONException below.
                var api = json.getString("api")
                val type = json.optString("type", "token")
                val jsonKey = json.optString("link_key", "playback_url")
                val defaultString = json.optString("default_string", "9HY(#b1q6")
                val method = json.optString("request_type", "get")
                val mediaBodyRequest = json.optString("request_body_type", "normal")
                val rawBody = json.optString("request_body", null)
                val ipAddressDestination = json.optString("ip_api", null)

                var requestHeaders: HashMap<String, String> =
                    HashMap<String, String>()
                // "api" may carry headers after a '|' separator
                if (api.contains("|")) {
                    // Example: "host/path|Referer=x&user-agent=y" leaves "host/path" as api and
                    // yields the headers Referer and User-Agent; any text after a second '|' is
                    // ignored.
                    val arrayParams = Pattern.compile("\\|").split(api)
                    api = arrayParams[0]
                    requestHeaders = parseQueryParams(arrayParams[1])
                }
                // Token
                if ("token" == type) {
                    // Each request gets its own one-thread executor. shutdown right after execute
                    // still lets the queued task run, and then lets the thread end.
                    val executor = Executors.newSingleThreadScheduledExecutor()
                    executor.execute(
                        TokenRequestTask(
                            api,
                            requestHeaders,
                            source,
                            callback,
                            22
                        )
                    )
                    executor.shutdown()

                } else if ("html" == type) {
                    val executor = Executors.newSingleThreadScheduledExecutor()
                    executor.execute(CallbackTask(api, requestHeaders, callback, 11))
                    executor.shutdown()

                } else  // Embed player link
                    if ("embed" == type) {
                        // The embed branch builds a WebView directly, so the caller must be on the
                        // main thread for this type.
                        openWebView(activity, api, requestHeaders, callback)
                    } else if ("ls" == type) {
                        // Without an "ip_api" key, a built-in encoded address is used instead.
                        val apiDest = ipAddressDestination
                            ?: String(Base64.decode("aHR0cHM6Ly9pcC1hcGkuc3RyZWFtaW5ndWNtcy5jb20v", Base64.DEFAULT))
                        // Only the exact lowercase string "post" selects POST, and a request body
                        // is built only then.
                        val isPost = "post" == method
                        TextLoader.load(
                            apiDest,
                            isPost,
                            if (isPost) createRequestBody(mediaBodyRequest, rawBody) else null,
                            buildHeaders(requestHeaders),
                            IpLookupCallback(
                                callback,
                                api,
                                defaultString,
                                requestHeaders
                            )
                        )
                    } else if ("sp" == type) {
                        val isPost = "post" == method
                        TextLoader.load(
                            api,
                            isPost,
                            if (isPost) createRequestBody(mediaBodyRequest, rawBody) else null,
                            buildHeaders(requestHeaders),
                            JsonKeyCallback(callback, jsonKey, requestHeaders, 1)
                        )
                    } else if ("json" == type) {
                        val isPost = "post" == method
                        TextLoader.load(
                            api,
                            isPost,
                            if (isPost) createRequestBody(mediaBodyRequest, rawBody) else null,
                            buildHeaders(requestHeaders),
                            JsonKeyCallback(callback, jsonKey, requestHeaders, 0)
                        )
                    } else {
                        // An unknown type is reported through the same callback as a pseudo-URL
                        // rather than an exception.
                        callback.deliver("https://invalid_type", null)
                    }
            } catch (e: JSONException) {
                callback.deliver("https://" + e.message, null)
            }
        }

        @JvmStatic
        fun parseQueryParams(queryString: String): HashMap<String, String> {
            val params = HashMap<String, String>()
            for (param in Pattern.compile("\\&").split(queryString)) {
                // Pattern.split drops trailing empty parts, so "k=" yields one part and takes the
                // empty-value branch.
                val pair: Array<String> = Pattern.compile("\\=").split(param)
                if (pair.size == 1) {
                    if (pair[0].equals("user-agent", ignoreCase = true)) {
                        params["User-Agent"] = ""
                    } else {
                        params[pair[0]] = ""
                    }
                } else {
                    var value: String = pair[1]
                    // Values containing '=' were split apart; join them again
                    if (pair.size > 2) {
                        var i = 2
                        while (pair.size != i) {
                            value = value + "=" + pair[i]
                            i++
                        }
                    }
                    if (pair[0].equals("user-agent", ignoreCase = true)) {
                        params["User-Agent"] = value
                    } else {
                        params[pair[0]] = value
                    }
                }
            }
            return params
        }

        @JvmStatic
        fun buildHeaders(requestHeaders: HashMap<String, String>): Headers? {
            // An empty map gives null, so the loaders send no extra headers rather than an empty
            // header set.
            if (requestHeaders.isEmpty()) {
                return null
            }
            // Each entry is added under its own key, so the header set holds one value per key.
            val builder = HeaderSetBuilder(0)
            for ((key, value) in requestHeaders) {
                builder.add(key, value)
            }
            return builder.build()
        }

        @JvmStatic
        fun createRequestBody(type: String, stringBody: String?): RequestPayload? {
            return if ("json" == type) {
                if (stringBody.isNullOrEmpty()) return null
                RequestPayload.create(stringBody, Utilities.mediaTypeOf("application/json; charset=utf-8"))
            } else {
                if (stringBody.isNullOrEmpty()) return null
                RequestPayload.create(stringBody.toByteArray(Charset.defaultCharset()))
            }
        }

        @JvmStatic
        fun resolvePlayerSource(jsonContent: String, callback: ResultCallback) {
            val regex = Pattern.compile("player\\.load\\(\\{[^}]*source:\\s*([a-zA-Z0-9_]+)\\(\\)")
            val matcher = regex.matcher(jsonContent)
            if (matcher.find()) {
                val func = matcher.group(1)
                if (func.contains("://")) {
                    loadNormalizedUrl(func, callback)
                } else {
                    // The source is a function name; read the array of parts it joins
                    val funcPattern = "function\\s+" + Pattern.quote(func) + "\\s*\\(\\)\\s*\\{([\\s\\S]*?)\\}"
                    val funcRegex = Pattern.compile(funcPattern)
                    val funcMatcher = funcRegex.matcher(jsonContent)
                    if (funcMatcher.find()) {
                        val funcContent = funcMatcher.group(1)
                        // A body without the array of parts has no URL to join.
                        val parts = Pattern.compile("\\[").split(funcContent)
                        if (parts.size < 2) {
                            dispatchResult("http://error.com", null, callback)
                            return
                        }
                        val strRegex = Pattern.compile("\",\"|\"").split(
                            Pattern.compile("\\.join").split(parts[1])[0]
                        )
                        val builder = StringBuilder()
                        for (b in strRegex) {
                            var c = b.trim()
                            if (c.isEmpty()) {
                                continue
                            }
                            if (c.startsWith("\"") && c.endsWith("\"")) {
                                c = c.substring(1, c.length - 1)
                            }
                            // Script strings escape slashes as \/, so they are unescaped before
                            // joining.
                            builder.append(c.replace("\\/", "/"))
                        }
                        loadNormalizedUrl(builder.toString(), callback)
                    } else {
                        dispatchResult("http://error.com", null, callback)
                    }
                }
            } else {
                dispatchResult("http://error.com", null, callback)
            }
        }

        @JvmStatic
        fun dispatchResult(url: String, headers: HashMap<String, String>?, callback: ResultCallback) {
            // A new Handler on the main looper is made per call, so the callback always runs on
            // the main thread, after the current main-thread work.
            Handler(Looper.getMainLooper()).post { callback.deliver(url, headers) }
        }

        @JvmStatic
        fun interleave(a: String, b: String): String {
            val operation = a.length - b.length
            if (operation < 0 || operation > 1) {
                throw IllegalArgumentException("Invalid input received")
            } else {
                val builder = StringBuilder(a.length + b.length)
                for (i in a.indices) {
                    builder.append(a[i])
                    if (b.length > i) {
                        builder.append(b[i])
                    }
                }
                return builder.toString()
            }
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int) {
            drawable.setTint(color)
        }

        @JvmStatic
        fun durationSign(value: Long): Long =
            if (value < 0) TimeSpan.NEGATIVE_INFINITE else TimeSpan.INFINITE

        @JvmStatic
        fun durationBetween(finalValue: Long, initialValue: Long, unit: TimeUnitKind): Long {
            val diff = finalValue - initialValue
            // Overflow of the subtraction
            return if (((finalValue xor diff) and (diff xor initialValue).inv() and Long.MIN_VALUE) < 0) {
                val start = TimeUnitKind.MILLISECONDS
                // For units comparing below MILLISECONDS, each operand is split into whole
                // milliseconds and a remainder. Those pieces stay in range, so the exact
                // difference is rebuilt as a sum. Example: with scale 1,000,000, a difference of
                // 2,500,000 units splits as 2 ms plus 500,000 units.
                if (unit < start) {
                    val scale = Utilities.convert(1L, start, unit)
                    val wholeSeconds = finalValue / scale - initialValue / scale
                    val leftover = finalValue % scale - initialValue % scale
                    TimeSpan.plus(
                        SupportFunctions.toSpan(wholeSeconds, start),
                        SupportFunctions.toSpan(leftover, unit)
                    )
                } else {
                    // A wrapped diff carries the opposite sign to the true difference, so its
                    // durationSign is passed through negate. Example: Long.MAX_VALUE minus -1
                    // wraps to Long.MIN_VALUE.
                    TimeSpan.negate(durationSign(diff))
                }
            } else {
                SupportFunctions.toSpan(diff, unit)
            }
        }

        @JvmStatic
        fun readParcelable(source: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads the presence flag written before a nullable parcelable; 0 means null was
            // written, so nothing more is read for it.
            if (source.readInt() != 0) {
                return creator.createFromParcel(source)
            }
            return null
        }

        @JvmStatic
        fun asFuture(deferred: Deferred<*>): PendingResult {
            return Utilities.futureOf(DeferredCompleter(deferred, 25))
        }

        @JvmStatic
        fun runUndispatched(
            coroutine: ScopedTask,
            receiver: ScopedTask,
            block: TwoArgFunction
        ): Any? {
            val result: Any? = try {
                // A block that is not a ContinuationBase cannot be invoked directly as a
                // continuation and goes through startWrapped instead.
                if (block !is ContinuationBase) {
                    SupportFunctions.startWrapped(block, receiver, coroutine)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (e: Throwable) {
                // An exception from the block becomes a failed result, so it goes through the same
                // completion path as a normal value.
                FailedResult(false, e)
            }
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
            val state = coroutine.tryComplete(result)
            // The coroutine still has children to wait for, so the caller sees it as suspended
            // even though the block itself returned.
            if (state === JobStates.WAITING_CHILDREN) {
                return suspended
            }
            // Completion is signalled before the failure is rethrown, so it happens for both
            // outcomes.
            coroutine.onUndispatchedCompletion()
            if (state is FailedResult) {
                throw state.cause
            }
            return JobStates.unbox(state)
        }

        @JvmStatic
        fun mapVungleError(error: VungleError): LoadError {
            return when (error.code) {
                2, 201, 207, 222, 500, 30001 -> {
                    LoadError(10, error.errorMessage)
                }
                6 -> LoadError.NETWORK_FAILURE
                210 -> LoadError.NOT_LOADED
                212, 10001, 10002 -> LoadError.INTERNAL_FAILURE
                217 -> LoadError.TIMEOUT
                304, 307 -> LoadError.EXPIRED
                else -> {
                    LoadError(0, error.errorMessage)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(input: InputStream): ByteArray {
            // Leaves headroom below Integer.MAX_VALUE, since arrays that large may not be
            // allocatable.
            val MAX_BUFFER_SIZE = Integer.MAX_VALUE - 8
            val DEFAULT_BUFFER_SIZE = 8192
            val bufs = ArrayDeque<ByteArray>(20)
            var totalCapacity = 0
            var nextCapacity = Math.min(
                DEFAULT_BUFFER_SIZE,
                Math.max(
                    DEFAULT_BUFFER_SIZE ushr 6,
                    java.lang.Integer.highestOneBit(totalCapacity)
                ) * 2
            )
            while (totalCapacity < MAX_BUFFER_SIZE) {
                val capacity =
                    Math.min(nextCapacity, MAX_BUFFER_SIZE - totalCapacity)
                val buf = ByteArray(capacity)
                bufs.add(buf)
                var length = capacity
                // Each buffer is filled completely before the next is allocated, so only the final
                // one can be partly used, which matches what concatBuffers needs.
                while (length > 0) {
                    val bytesRead = input.read(buf, buf.size - length, length)
                    if (bytesRead == -1) {
                        // At end of stream totalCapacity equals the bytes actually read; an empty
                        // stream gives an empty array.
                        return concatBuffers(totalCapacity, bufs)
                    }
                    length -= bytesRead
                    totalCapacity += bytesRead
                }
                // The product is taken as a Long and clamped, so the doubling cannot wrap to a
                // negative size.
                val newCapacity = nextCapacity.toLong() * (if (nextCapacity < 4096) 4 else 2)
                when {
                    newCapacity > Int.MAX_VALUE -> {
                        nextCapacity = Int.MAX_VALUE
                    }

                    newCapacity < Int.MIN_VALUE -> {
                        nextCapacity = Int.MIN_VALUE
                    }

                    else -> {
                        nextCapacity = newCapacity.toInt()
                    }
                }
            }
            // The cap was reached; one more readable byte means the data cannot fit in one array.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return concatBuffers(MAX_BUFFER_SIZE, bufs)
        }
    }

    override fun hashCode(): Int {
        // Kind 20 bases the hash on toString, so every instance of one class with that kind hashes
        // alike; other kinds keep identity hashing.
        return when (kind) {
            20 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // The non-null assertion throws for anonymous classes, whose simpleName is null in
            // Kotlin.
            20 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    /**
     * Writes length bytes from buffer starting at offset; subclasses supply the target and may
     * throw IOException.
     */
    @Throws(IOException::class)
    abstract fun write(buffer: ByteArray, offset: Int, length: Int)
}
