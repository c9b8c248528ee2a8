package com.velvovik.sdk.nativead

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velvovik.internal.content.nativead.NativeAdBinding
import com.velvovik.mediation.NativeAdBase
import com.velvovik.sdk.AdSize

/**
 * The view a native ad is rendered into. The asset views come from the app's layout, or from a
 * template made for a size with [setAdTemplateSize]; [renderer] fills them with an ad.
 */
open class CASNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adChoicesView: FrameLayout? = null
    var mediaView: FrameLayout? = null
    var headlineView: TextView? = null
    var iconView: ImageView? = null
    var starRatingView: RatingBar? = null

    /** The binding rendered last, or null. */
    var binding: NativeAdBinding? = null
        private set

    @JvmField
    val renderer = Renderer()

    /**
     * Builds the template for a view of [size] dp: a row with the icon and the headline, the
     * media below, then the rating; the AdChoices corner sits on top.
     */
    fun setAdTemplateSize(size: AdSize) {
        removeAllViews()
        val density = resources.displayMetrics.density
        fun px(dp: Int) = (dp * density + 0.5f).toInt()

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        column.setPadding(px(8), px(8), px(8), px(8))

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val icon = ImageView(context)
        row.addView(icon, LinearLayout.LayoutParams(px(48), px(48)))
        val headline = TextView(context)
        headline.textSize = 18f
        headline.setTextColor(Color.BLACK)
        headline.setPadding(px(8), 0, 0, 0)
        row.addView(headline, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        column.addView(row)

        // The media takes the height left under the header.
        val media = FrameLayout(context)
        column.addView(media, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val rating = RatingBar(context, null, android.R.attr.ratingBarStyleSmall)
        rating.numStars = 5
        rating.stepSize = 0.1f
        column.addView(rating, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        addView(column, LayoutParams(px(size.width), px(size.height), Gravity.CENTER))
        val choices = FrameLayout(context)
        addView(choices, LayoutParams(px(20), px(20), Gravity.TOP or Gravity.START))

        headlineView = headline
        iconView = icon
        mediaView = media
        starRatingView = rating
        adChoicesView = choices
    }

    /**
     * Puts an ad's assets into the view's asset views and tells the ad where it was rendered.
     */
    inner class Renderer {

        /** Renders the bound ad and routes its events to the binding's listener. */
        fun render(binding: NativeAdBinding, view: CASNativeView) {
            view.binding = binding
            binding.loadedAd.listener = binding.listener
            bind(view, binding.loadedAd, binding.priority)
        }

        /** Fills the asset views of [view] with [ad]; an asset the ad lacks hides its view. */
        fun bind(view: CASNativeView, ad: NativeAdBase, priority: Int) {
            val clickable = ArrayList<View>()
            view.headlineView?.let {
                it.text = ad.headline
                it.visibility = if (ad.headline == null) View.GONE else View.VISIBLE
                clickable.add(it)
            }
            view.iconView?.let {
                val icon = ad.icon
                val iconUri = ad.iconUri
                when {
                    icon != null -> it.setImageDrawable(icon)
                    iconUri != null -> Glide.with(it).load(iconUri).into(it)
                    else -> it.setImageDrawable(null)
                }
                it.visibility = if (icon == null && iconUri == null) View.GONE else View.VISIBLE
                clickable.add(it)
            }
            view.starRatingView?.let {
                val rating = ad.starRating
                if (rating == null) {
                    it.visibility = View.GONE
                } else {
                    it.rating = rating.toFloat()
                    it.visibility = View.VISIBLE
                }
            }
            view.mediaView?.let { container ->
                container.removeAllViews()
                val content = ad.createMediaContentView(container.context) ?: ad.mediaImage?.let {
                    ImageView(container.context).apply {
                        setImageDrawable(it)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }
                if (content != null) {
                    (content.parent as ViewGroup?)?.removeView(content)
                    container.addView(content, LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    clickable.add(content)
                }
            }
            view.adChoicesView?.let { container ->
                container.removeAllViews()
                ad.createAdChoicesContentView(container.context)?.let {
                    (it.parent as ViewGroup?)?.removeView(it)
                    container.addView(it)
                }
            }
            ad.onRenderedInView(view, view, NativeAdAssets(clickable, view.iconView), ad.listener)
        }
    }
}
