/*
 * Provides the built-in consent platform, which shows a dialog asking the user to accept or
 * decline personalized ads when no answer is known yet. show calls displayDialog, which first
 * derives a status from the regulation flags, stored IAB consent and the debug geography, and
 * completes straight away unless that status is 0. Otherwise it builds the dialog, fills in its
 * text, buttons and benefit rows, and keeps it in the dialog field; a button click maps to status
 * 1 or 2. Every completion closes the dialog before the base class completes, and a failure while
 * showing completes with 10.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovik.internal.services.AdServices
import com.velvovik.sdk.android.R
import logging.log

class SimpleGdprPlatform : ConsentPlatform(), View.OnClickListener {

    @JvmField
    var dialog: Dialog? = null

    override fun show() {
        // Set before the attempt, so the flag is on even when showing fails.
        isStarted = true
        try {
            displayDialog()
        } catch (t: Throwable) {
            AdServices.consentFlow.log("Show failed " + Log.getStackTraceString(t), Log.WARN)
            complete(10)
        }
    }

    override fun displayDialog() {
        // Closes any dialog left from an earlier call, so repeated calls do not stack dialogs.
        dismissDialog()
        val flags = AdServices.regulationFlags
        var consentStatus: Int
        // Any nonzero status from this chain means no dialog is shown. For example, stored purpose
        // consents give 3 (obtained), and a region outside GDPR that is not ccpa gives 4 (not
        // required).
        if (flags.consentFlowMode == 1) {
            consentStatus = 5
        } else if (AdServices.iabPreferences.purposeConsents != null) {
            consentStatus = 3
        } else if (!isDebug && flags.region != null) {
            consentStatus = if (!flags.isPartOfGDPR() && flags.region != "ccpa") {
                4
            } else {
                // Inside the region the dialog appears only when flags.gdpr is 0. Any nonzero
                // stored value completes with that value instead.
                flags.gdpr
            }
        } else {
            AdServices.consentFlow.log("Debugging geography $geography", Log.WARN)
            consentStatus = if (geography != 1) {
                4
            } else {
                flags.gdpr
            }
        }
        if (consentStatus != 0) {
            dismissDialog()
            super.complete(consentStatus)
            return
        }

        try {
            val context = contextOrNull
            // With no activity, nothing is shown and the flow completes with 12.
            if (context != null) {
                val dialog: Dialog = try {
                    // If the shared dialog factory throws, a LightAlertDialog is built here
                    // instead: it cannot be cancelled, uses the consent layout, and its sheet is
                    // locked against dragging.
                    ConsentComponents.createDialog(context)
                } catch (init: Throwable) {
                    LightAlertDialog(context).apply {
                        setCancelable(false)
                        isActiveMode = true
                        setContentView(R.layout.cas_consent_layout)
                        if (behavior == null) {
                            createBehavior()
                        }
                        val sheetBehavior = behavior!!
                        sheetBehavior.isDraggable = false
                        // 3 keeps the sheet fully expanded
                        sheetBehavior.setState(3)
                    }
                }

                populateDialog(dialog, context)
                dialog.show()

                // Kept after show so dismissDialog and complete can close it later.
                this.dialog = dialog
            } else {
                super.complete(12)
            }
        } catch (t: Throwable) {
            AdServices.consentFlow.log("Create GDPR dialog failed " + Log.getStackTraceString(t), Log.WARN)
            dismissDialog()
            // A throwable while building or showing the dialog completes with 10, which
            // ConsentFlow logs as an internal failure.
            super.complete(10)
        }
    }

    override fun complete(consentStatus: Int) {
        // Closes the dialog before the base class completes, so every completion removes the UI.
        dismissDialog()
        super.complete(consentStatus)
    }

    fun dismissDialog() {
        try {
            // An IllegalArgumentException from dismiss is dropped silently and other throwables
            // are logged. The field is cleared either way, so the next call does nothing.
            dialog?.dismiss()
        } catch (ignore: IllegalArgumentException) {
        } catch (t: Throwable) {
            AdServices.consentFlow.log("Dismiss dialog failed " + Log.getStackTraceString(t), Log.WARN)
        }
        dialog = null
    }

    fun populateDialog(dialog: Dialog, context: Activity) {
        dialog.findViewById<TextView>(R.id.cas_consent_body)?.let { bodyView ->
            val appName = context.packageManager.getApplicationLabel(context.applicationInfo)
            val textHtml = "$appName personalizes your advertising experience by showing you ads that our partners " +
                    "believe are more relevant and useful to you. Refer to our " +
                    "<a href=\"https://privacy.example/privacy-policy/\">Privacy Policy</a> for details."
            // API 24 and above pass the legacy mode. Older versions use the deprecated Html.fromHtml
            // overload.
            val body = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(textHtml, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(textHtml)
            }
            // The app's label opens the HTML body, and LinkMovementMethod makes the policy link in
            // it respond to taps.
            bodyView.text = body
            bodyView.movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.findViewById<Button>(R.id.cas_consent_accept).let { accept ->
            accept.setOnClickListener(this)
            // The tint is cleared so the custom rounded background shows its own color.
            accept.backgroundTintList = null
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(Color.rgb(66, 133, 244))
            val densityNorm = context.resources.displayMetrics
            // Converts 20 dp to whole pixels with rounding: at density 2.75, 20 * 2.75 + 0.5 =
            // 55.5, which truncates to 55.
            drawable.cornerRadius = (20 * densityNorm.density + 0.5f).toInt().toFloat()
            accept.background = drawable
        }
        dialog.findViewById<TextView>(R.id.cas_consent_decline)?.let { declineBtn ->
            declineBtn.setOnClickListener(this)
            if (AdServices.regulationFlags.region == "ccpa") {
                // For the ccpa region the decline button gets its do-not-sell text from resources.
                declineBtn.text = declineBtn.resources.getText(R.string.cas_consent_do_not_sell)
            }
        }

        dialog.findViewById<LinearLayout>(R.id.cas_consent_agrees)?.let { agrees ->
            agrees.addView(createBenefitRow(
                context,
                "You would like a personalized ad experience",
                R.drawable.cas_megaphone
            ))
            agrees.addView(createBenefitRow(
                context,
                "You help to keep our content free for everyone",
                R.drawable.cas_heart
            ))
            // The third row's wording depends on the region: sale or sharing for ccpa, and storage
            // or access elsewhere.
            if (AdServices.regulationFlags.region == "ccpa") {
                agrees.addView(createBenefitRow(
                    context,
                    "You authorize the sale or sharing of device information",
                    R.drawable.cas_file
                ))
            } else {
                agrees.addView(createBenefitRow(
                    context,
                    "You authorize the store or access to device information",
                    R.drawable.cas_file
                ))
            }
        }
    }

    override fun onClick(view: View?) {
        val consentStatus: Int
        val viewId = view?.id
        if (viewId == R.id.cas_consent_accept) {
            consentStatus = 1
        } else if (viewId == R.id.cas_consent_decline) {
            consentStatus = 2
        } else {
            // Clicks on any other view, or a null view, are ignored.
            return
        }
        // Disabling the clicked button stops a second tap from completing the flow twice.
        view?.isEnabled = false
        dismissDialog()
        super.complete(consentStatus)
    }

    companion object {
        @JvmStatic
        fun createBenefitRow(context: Activity, text: String, iconRes: Int): TextView {
            return TextView(context).apply {
                this.text = text
                setTextColor(Color.BLACK)
                val densityNorm = context.resources.displayMetrics
                // Converts 5 dp to pixels with rounding: density 3 gives 15.5, which truncates to
                // 15.
                compoundDrawablePadding = (5 * densityNorm.density + 0.5f).toInt()
                // The icon goes on the start side, which is the right side in right-to-left
                // layouts.
                setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            }
        }
    }

}
