/*
 * A holder with an untyped target and a boolean ready flag; each constructor sets the pair, and
 * each method casts target to the type it needs: a bottom-sheet inset owner, a Toolbar, a text
 * direction heuristic, a JsonTextWriter, an HTTP text listener or a Handler. A cast to a type that
 * target does not hold throws ClassCastException, so an instance serves only the role its
 * constructor set up. ready plays several parts: a wait/notify latch in the synchronized methods,
 * a reentrancy guard in onCloseMenu and dispatch, a default answer for isRtl, a gzip switch in
 * onResponse, and a gate on inset updates.
 */
package com.velvovik.internal.consent

import okhttp3.Callback
import okhttp3.Response

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.TextDirectionHeuristicCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.load.engine.Resource

import com.google.android.material.internal.ViewUtils

import ja.DefaultTarget

import java.io.IOException

import yj.JsonTextWriter

open class FlaggedTarget : OnApplyWindowInsetsListener, Callback, MenuPresenter.Callback,
    ViewUtils.OnApplyWindowInsetsListener {

    /**
     * Holds whatever the constructor received; nothing checks its type until a method casts it.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var ready = false

    /**
     * The owner is later cast to BottomSheetInsets by the two-argument onApplyWindowInsets.
     */
    constructor(owner: CoordinatorLayout.Behavior<*>?, isReady: Boolean) {
        target = owner
        ready = isReady
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        val gestureInsets = insets.getInsets(32)
        val bar = target as BottomSheetInsets
        bar.insetTop = systemInsets.top
        view.layoutDirection
        val paddingBottom = view.paddingBottom
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        view.layoutParams as ViewGroup.MarginLayoutParams
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        // When ready is false, only insetTop is updated; the gesture inset and collapsed offset
        // are left as they were.
        val ready = this.ready
        if (ready) {
            bar.gestureInsetBottom = gestureInsets.bottom
        }
        val anchorRef = bar.viewRef
        if (ready && anchorRef != null) {
            val offset = bar.peekHeightWithInset()
            // Example: parent height 800, peek height 300, expanded offset 600 gives 600.
            bar.collapsedOffset = Math.max(bar.parentHeight - offset, bar.expandedOffset)
            // The anchor view is relaid out only when the state is 4 and the reference still holds a view.
            if (bar.state == 4) {
                val anchorView = anchorRef.get() as View?
                anchorView?.requestLayout()
            }
        }
        return insets
    }

    @Synchronized
    @Throws(InterruptedException::class)
    fun awaitReady() {
        // The loop re-checks after every wakeup; only tryMarkReady notifies waiters, and an
        // interrupt ends the wait with InterruptedException.
        while (!ready) (this as Object).wait()
    }

    @Synchronized
    fun awaitReadyUninterruptibly() {
        // Interrupts are remembered rather than ending the wait, and the thread's interrupt status
        // is restored once ready is seen.
        var interrupted = false
        while (!ready)
            try {
                (this as Object).wait()
            } catch (ignore: InterruptedException) {
                interrupted = true
            }
        if (interrupted) Thread.currentThread().interrupt()
    }

    @Synchronized
    fun reset() {
        // Rearms the latch under the same lock that waiters use.
        ready = false
    }

    override fun onCloseMenu(menu: MenuBuilder, allClosing: Boolean) {
        val host = target as Toolbar
        // ready acts as a reentrancy guard: a nested onCloseMenu during dismissPopupMenus or
        // onPanelClosed returns at once, and clearing it afterwards lets the next close run.
        if (ready) {
            return
        }
        ready = true
        host.dismissPopupMenus()
        (host.context as Window.Callback).onPanelClosed(108, menu)
        ready = false
    }

    fun isReady(): Boolean {
        return ready
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        val gestureInsets = insets.getInsets(32)
        val behavior = target as SheetInsetsBehavior<*>
        val applyBottomInset = behavior.paddingBottomSystemWindowInsets
        val insetTop = systemInsets.top
        val insetRight = systemInsets.right
        val insetLeft = systemInsets.left
        behavior.insetTop = insetTop
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        // Example: a bottom inset of 48 and a relative bottom padding of 16 give paddingBottom 64.
        if (applyBottomInset) {
            @Suppress("DEPRECATION")
            val bottomInset = insets.systemWindowInsetBottom
            behavior.insetBottom = bottomInset
            paddingBottom = bottomInset + padding.bottom
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // In RTL the relative end padding sits on the left; e.g. RTL, end 8, left inset 24
            // gives left padding 32.
            paddingLeft = (if (isRtl) padding.end else padding.start) + insetLeft
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (isRtl) padding.start else padding.end) + insetRight
        }

        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // layoutParams is reassigned only when a margin actually changed, so an unchanged pass
        // requests no new layout.
        var marginsChanged = false
        if (behavior.marginLeftSystemWindowInsets && params.leftMargin != insetLeft) {
            params.leftMargin = insetLeft
            marginsChanged = true
        }
        if (behavior.marginRightSystemWindowInsets && params.rightMargin != insetRight) {
            params.rightMargin = insetRight
            marginsChanged = true
        }
        if (behavior.marginTopSystemWindowInsets) {
            val newMarginTop = systemInsets.top
            if (params.topMargin != newMarginTop) {
                params.topMargin = newMarginTop
                marginsChanged = true
            }
        }
        if (marginsChanged) {
            view.layoutParams = params
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val ready = this.ready
        if (ready) {
            behavior.gestureInsetBottom = gestureInsets.bottom
        }
        // The peek height is applied again only when the bottom inset is applied or ready is true.
        if (!applyBottomInset && !ready) {
            return insets
        }
        behavior.reapplyPeekHeight(false)
        return insets
    }

    fun markReady() {
        ready = true
    }

    @Synchronized
    fun isReadyNow(): Boolean {
        return ready
    }

    // Returns true when the first strong character of the range is right-to-left.
    fun isRtl(charSequence: CharSequence?, length: Int): Boolean {
        // A null sequence, a negative length or a length past the end throws
        // IllegalArgumentException before the heuristic is read.
        if (charSequence == null || length < 0 || charSequence.length - length < 0) {
            throw IllegalArgumentException()
        }
        val heuristic = target as TextDirectionHeuristicCompat?
        if (heuristic == null) {
            return isReady()
        }
        // 0: right-to-left found, 1: left-to-right found, 2: no strong character yet
        var result = 2
        var index = 0
        while (index < length && result == 2) {
            val directionality = Character.getDirectionality(charSequence[index])
            // Example: "abc" yields 1 at the first character and returns false; a string of only
            // digits and spaces stays 2 and returns ready.
            result = when (directionality.toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        return when (result) {
            0 -> true
            1 -> false
            else -> isReady()
        }
    }

    fun clearReady() {
        ready = false
    }

    @Synchronized
    fun tryMarkReady(): Boolean {
        // Returns false if already ready, so only the first call after a reset wakes waiters.
        if (ready) return false
        return (this as Object).run {
            ready = true
            notifyAll()
            true
        }
    }

    /**
     * Byte, short and int values are widened to Long and all go through writeLong; none of the
     * write methods read ready.
     */
    fun writeByte(b: Byte) {
        (target as JsonTextWriter).writeLong(b.toLong())
    }

    fun writeChar(c: Char) {
        (target as JsonTextWriter).writeChar(c)
    }

    fun writeInt(i: Int) {
        (target as JsonTextWriter).writeLong(i.toLong())
    }

    fun writeLong2(l: Long) {
        (target as JsonTextWriter).writeLong(l)
    }

    override fun onFailure(call: okhttp3.Call, e: IOException) {
        // Failures are reported as false with the exception message, which may be null.
        com.bumptech.glide.TextLoader.postResult(target as ads.web.TextLoadListener?, false, e.message)
    }

    @Throws(IOException::class)
    override fun onResponse(call: okhttp3.Call, response: Response) {
        // The non-null assertions below throw NullPointerException when the response has no body.
        val responseBody = response.body
        val callback = target as ads.web.TextLoadListener?
        val content: String
        // When ready, the body is read through the wrapping source. An IOException or
        // IllegalArgumentException falls back to the whole body as text.
        if (ready) {
            // The body is read once, so the fallback still has all of it
            val bytes = responseBody!!.bytes()
            content = try {
                val source = okio.GzipSource(okio.Buffer().write(bytes))
                val buffer = okio.Buffer()
                buffer.writeAll(source)
                buffer.readUtf8()
            } catch (e: IOException) {
                String(bytes)
            } catch (e: IllegalArgumentException) {
                String(bytes)
            }
        } else {
            content = responseBody!!.string()
        }
        // A non-2xx response still delivers its body text, paired with false, so the listener sees
        // the error body.
        if (response.isSuccessful) {
            com.bumptech.glide.TextLoader.postResult(callback, true, content)
        } else {
            com.bumptech.glide.TextLoader.postResult(callback, false, content)
        }
        response.close()
    }

    fun writeString(v: String) {
        (target as JsonTextWriter).write(v)
    }

    fun writeShort(s: Short) {
        (target as JsonTextWriter).writeLong(s.toLong())
    }

    fun writeUtf8(value: String) {
        (target as JsonTextWriter).writeQuoted(value)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        ((target as Toolbar).context as Window.Callback).onMenuOpened(108, menu)
        return true
    }

    // Runs the task inline unless already running or forced, otherwise posts it to the handler.
    @Synchronized
    fun dispatch(task: Resource<*>, forceAsync: Boolean) {
        // ready marks a recycle in progress on the current thread: because the lock is reentrant,
        // a dispatch reached during recycle is posted to the Handler as message 1 instead of
        // running inline.
        if (!ready && !forceAsync) {
            ready = true
            task.recycle()
            ready = false
        } else {
            (target as Handler).obtainMessage(1, task).sendToTarget()
        }
    }

    fun onStart() {}

    fun onStop() {}

    constructor(o1: Any?) {
        this.target = o1
    }

    constructor(isReady: Boolean, delegate: Any?) {
        this.ready = isReady
        this.target = delegate
    }

    /**
     * ready starts true here, though none of the write methods read it.
     */
    constructor(writer: JsonTextWriter?) {
        target = writer
        ready = true
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) {
        target = DefaultTarget.value
    }

    /**
     * Delegates to the single-target constructor, then sets ready.
     */
    constructor(heuristic: TextDirectionHeuristicCompat?, isReady: Boolean) : this(heuristic as Any?) {
        this.ready = isReady
    }

    /**
     * target stays null and ready false, so any method that casts target to a non-null type
     * throws.
     */
    constructor()
}
