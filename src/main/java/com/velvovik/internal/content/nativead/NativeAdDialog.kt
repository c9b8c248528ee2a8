/*
 * Shows a native ad as a full-screen dialog over the given activity that cannot be canceled, with
 * a close control in the top-right corner. onCreate locks the activity to its current orientation,
 * builds the ad view through createNativeView, makes the window fill the screen, pads the content
 * by the system bar insets and then reports the ad as shown. createNativeView starts a CloseTimer
 * that is given the countdown label and the hidden close button, whose click dismisses the dialog.
 * onStop undoes this in turn: it restores the orientation, cancels the timer, reports the ad
 * closed and hidden, and destroys the ad.
 */
package com.velvovik.internal.content.nativead

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.applovin.impl.adview.ErrorReports
import com.bumptech.glide.ModelHelpers
import com.bumptech.glide.AppHelpers
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.NativeAdBase
import com.velvovik.sdk.android.R
import com.velvovik.sdk.nativead.CASNativeView
import kotlin.math.roundToInt
import sizing.AdSizes
import windowutil.WindowUtils

internal open class NativeAdDialog(
    private val activity: Activity,
    private val ad: NativeAdBase,
    private val closeDelayMillis: Long,
    @StyleRes theme: Int
) : AppCompatDialog(activity, theme), View.OnClickListener {

    private var closeTimer: CountDownTimer? = null
    /**
     * Saved in onCreate and written back in onStop; UNSPECIFIED is only the value held before
     * onCreate runs.
     */
    private var originalOrientation = SCREEN_ORIENTATION_UNSPECIFIED

    open fun createNativeView(): View {
        val displayMetrics = context.resources.displayMetrics
        // The template is sized in dp to the whole display, e.g. 1080 px at density 2.75 gives
        // 392.7, rounded to 393 dp.
        val dpWidth = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
        val dpHeight = (displayMetrics.heightPixels / displayMetrics.density).roundToInt()

        val nativeAdView = CASNativeView(context, null, 0)
        nativeAdView.setAdTemplateSize(AdSizes.of(dpWidth, dpHeight))

        val binder = nativeAdView.renderer
        binder.bind(nativeAdView, ad, 0)


        val closeScale = FrameLayout(context)
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        // A semi-transparent black oval gives the countdown and the close icon a dark backdrop
        // over the ad content.
        shape.setColor(Color.argb(105, 0, 0, 0))
        // dp to px with rounding: at density 2.75 the 30 dp circle is 83 px and the 10 dp margin
        // is 28 px.
        val size = (30 * displayMetrics.density + 0.5f).toInt()
        val margin = (10 * displayMetrics.density + 0.5f).toInt()
        val frameParams = FrameLayout.LayoutParams(
            size,
            size,
            Gravity.END or Gravity.TOP
        )
        frameParams.rightMargin = margin
        frameParams.topMargin = margin

        closeScale.layoutParams = frameParams
        closeScale.background = shape

        val closeButton = ImageView(context)
        closeButton.setImageResource(R.drawable.cas_ip_ic_circle_close)
        closeButton.scaleType = ImageView.ScaleType.FIT_CENTER
        // Starts hidden and is handed to the CloseTimer below together with the countdown label;
        // since the dialog cannot be canceled, this button's click is the only dismissal set up
        // here.
        closeButton.visibility = View.GONE
        closeButton.setOnClickListener(this)
        closeScale.addView(closeButton)

        val countdownLabel = TextView(context)
        countdownLabel.textSize = 18f
        countdownLabel.gravity = Gravity.CENTER
        countdownLabel.setTextColor(Color.WHITE)
        countdownLabel.setShadowLayer(
            2 * displayMetrics.density,
            0f, 0f,
            Color.BLACK
        )
        closeScale.addView(countdownLabel)

        // The started timer is kept so onStop can cancel it when the dialog goes away.
        closeTimer = CloseTimer(
            countdownLabel,
            closeButton,
            this,
            closeDelayMillis
        ).start()

        nativeAdView.addView(closeScale)
        return nativeAdView
    }

    override fun onClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature must be requested before super.onCreate and setContentView, because
        // window features cannot change once content exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        try {
            originalOrientation = activity.requestedOrientation
            // Locks the activity to the orientation in effect now, so it does not rotate while the
            // ad shows; any configuration other than landscape maps to portrait.
            activity.requestedOrientation = when (activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> SCREEN_ORIENTATION_LANDSCAPE
                else -> SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Throwable) {
            ErrorReports.log("Request orientation ", e, AdServices.instance, 6)
        }

        val view = createNativeView()
        // Back presses and outside taps do not close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setContentView(view)
        AppHelpers.fillScreen(window)
        try {
            val window = getWindow()!!
            // Edge-to-edge is set through WindowUtils only below API level 35, while the system
            // bar background flag is added on every level.
            if (Build.VERSION.SDK_INT < 35) {
                WindowUtils.setDecorFitsSystemWindows(window, false)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Throwable) {
            ErrorReports.log("Set fullscreen failed ", e, AdServices.instance, 6)
        }

        ViewCompat.setOnApplyWindowInsetsListener(view, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding the root by the system bar insets keeps the ad and the close control out
                // from under the bars, and returning CONSUMED stops the insets from reaching child
                // views.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        })

        val listener = ad.listener
        if (listener != null) {
            listener.onAdShown(ad)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Restored before the listener callbacks and the ad destroy run, so the host activity
            // can rotate freely again.
            activity.requestedOrientation = originalOrientation
        } catch (e: Throwable) {
            ErrorReports.log("Restore orientation ", e, AdServices.instance, 6)
        }
        closeTimer?.cancel()
        closeTimer = null
        val listener = ad.listener
        if (listener != null) {
            listener.onAdClosed(ad)
            listener.onAdHidden(ad)
        }
        try {
            // Destroyed only after the listener callbacks, which still receive the live ad object.
            ad.destroy()
        } catch (e: Throwable) {
            ErrorReports.log("On Destroy ad ", e, AdServices.instance, 6)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Hides the bars again each time the dialog regains focus, e.g. after the notification
            // shade closes.
            ModelHelpers.hideSystemBars(window)
        }
    }
}
