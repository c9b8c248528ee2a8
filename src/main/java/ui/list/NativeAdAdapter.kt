/*
 * Shows event cards in a RecyclerView and, when native ads are configured, mixes in ad rows. The
 * constructor decides once whether ads are on, then buildItems turns the events into the items
 * list, inserting placeholder items typed "proAD". getItemViewType maps each item to an ad,
 * plain-event or image-event row, and onCreateViewHolder inflates the matching layout. refresh
 * rebuilds the list, cancels any pending posted runnables and redraws every row.
 */
package ui.list

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.BaseCardHolder
import app.ui.cards.EventCardHolder
import app.ui.cards.MatchCardHolder
import com.inmobi.media.ListClickListener
import app.bridge.DelegatingAdapter
import com.velvovik.internal.content.nativead.NativeAdPresenter
import sports.feed.EventItem
import ads.loader.AdManagerLoader
import app.player.LayoutRes

class NativeAdAdapter(val context: Context, events: ArrayList<EventItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<EventItem> = ArrayList()
    /**
     * The context must be an Activity; any other kind makes this cast throw when the adapter is
     * created.
     */
    val adConfig: AdManagerLoader = AdManagerLoader.getInstance(context as Activity)
    val adsEnabled: Boolean
    val pendingRunnables: HashMap<Handler?, Runnable?> = HashMap()

    init {
        val unityId: String? = context.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE)
            .getString("native_ad_id", "")
        // Ads are on only when the loader is initialized and the stored native_ad_id is neither
        // empty nor "no" in any letter case. The value stays fixed for the adapter's life.
        adsEnabled =
            adConfig.initialized && !TextUtils.isEmpty(unityId) && !unityId!!.equals("no", ignoreCase = true)
        // Must come after the adsEnabled assignment, because buildItems reads it.
        buildItems(events)
    }

    fun refresh(events: List<EventItem>) {
        buildItems(events)
        for ((handler, runnable) in pendingRunnables) {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable)
            }
        }
        pendingRunnables.clear()
        notifyDataSetChanged()
    }

    fun buildItems(events: List<EventItem>) {
        if (!adsEnabled) {
            items = ArrayList(events)
            return
        }

        // One ad follows every fifth event: 12 events give 14 items, with ads after the 5th and
        // the 10th.
        items = ArrayList()
        var count = 0
        var pos = 0
        while (pos < events.size) {
            items.add(events[pos])
            count++

            if (count % 5 == 0) {
                // Inject ad placeholder every 5 items
                val adItem = EventItem()
                adItem.type = "proAD"
                items.add(adItem)
            }
            pos++
        }

        // Short lists get one more ad placeholder
        if (items.size < 4) {
            val adItem = EventItem()
            adItem.type = "proAD"
            items.add(adItem)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids are positions, so they shift whenever rows are inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            "proAD" == item.type -> 3 // Ad item
            // Events without an image URL use type 1, and all others use type 2.
            TextUtils.isEmpty(item.imageUrl) -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_native_ad, parent, false)
                NativeAdHolder(this, view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_event2, parent, false)
                EventCardHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_event, parent, false)
                MatchCardHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is BaseCardHolder) {
            // Any BaseCardHolder gets its click listener here, before the type checks below.
            holder.cardView.setOnClickListener(ListClickListener(3, this, item))
        }

        if (holder is NativeAdHolder) {
            // Load a native ad into the ad slot
            val adapter = holder.ad
            val adContext = adapter.context
            val casId = adapter.adConfig.data as String
            val callback = DelegatingAdapter(holder, 24)
            val loader = NativeAdPresenter(adContext, casId, callback)
            val options = loader.request
            options.priority = 0
            options.notified = true
            loader.pendingRequests = 1
            // Each bind of an ad row builds a new presenter and starts a new load.
            loader.load(0, null)
            return
        }
        if (holder is EventCardHolder) {
            holder.bind(item)
            return
        }
        (holder as MatchCardHolder).bind(item)
    }
}
