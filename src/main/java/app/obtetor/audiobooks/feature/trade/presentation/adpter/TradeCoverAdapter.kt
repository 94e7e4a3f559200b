/*
 * Binds a list of audiobooks to cover cards, each one a third of the screen wide, showing the
 * title, the formatted authors and a cover image loaded by Glide. Taps and long presses on a card
 * pass the bound item to the OnTradeItemClickListener supplied by the host. The adapter keeps the
 * caller's mutable list, and updateData refills that same list before redrawing every row.
 * onViewRecycled cancels the image request, so a reused holder does not get an older item's cover.
 */
package app.obtetor.audiobooks.feature.trade.presentation.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.trade.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions

/**
 * The list passed in is cleared and refilled in place by updateData, so the caller's list changes
 * with it.
 */
class TradeCoverAdapter(
    private val context: Context,
    private val tradeAudiobookList: MutableList<AudiobookDomainModel>,
    private val mOnTradeItemClickListener: OnTradeItemClickListener
) :
    RecyclerView.Adapter<TradeCoverAdapter.TradeCoverRecyclerViewHolder>() {


    /**
     * A tap arrives through the debounced listener, and a long press is consumed after the
     * callback runs.
     */
    interface OnTradeItemClickListener {
        fun onTradeItemClick(simpleItem: AudiobookDomainModel)
        fun onLongItemTradeClick(simpleItem: AudiobookDomainModel)
    }

    inner class TradeCoverRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentLayout: ConstraintLayout =
            view.findViewById(R.id.itemTradeContentLayout)
        val cardView: CardView =
            view.findViewById(R.id.itemTradeCoverCardView)
        val imageView: ImageView =
            view.findViewById(R.id.itemTradeCoverImageView)
        val title: TextView =
            view.findViewById(R.id.itemTradeCoverTitleTextView)
        val author: TextView =
            view.findViewById(R.id.itemTradeCoverAuthorTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeCoverRecyclerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_trade_cover, parent, false)
        return TradeCoverRecyclerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return tradeAudiobookList.size
    }

    override fun onBindViewHolder(holder: TradeCoverRecyclerViewHolder, position: Int) {
        // The content layout's params object is edited and then assigned to the item view, so the
        // width is set again on every bind.
        val layoutParams = holder.contentLayout.layoutParams

        val height = layoutParams.height
        layoutParams.height = height
        // Each cover takes a third of the screen width
        val displaymetrics = context.resources.displayMetrics
        // Integer division: a 1080 px wide screen gives 360 px per cover, and 1081 px also gives
        // 360.
        val width = displaymetrics.widthPixels/3
        layoutParams.width = width

        holder.itemView.layoutParams = layoutParams

        val item = tradeAudiobookList[position]
        // A null title or null authors clears that text, so a recycled holder doesn't keep the
        // previous item's text.
        holder.title.text = item.title
        holder.author.text = item.authors?.let { authors -> FormatTextUtils.formatIdTitle(authors) }

        // No request is made when the item has no image. The URL is built from the base host, the
        // image path and the display metrics, and a failed load shows the broken-image drawable.
        item.image?.let { image ->
            GlideApp.with(holder.imageView.context)
                .asBitmap()
                .centerInside()
                .load(
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://static-audiobooks.example/",
                        image,
                        displaymetrics
                    )
                )
                .transition(BitmapTransitionOptions.withCrossFade())
                .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                .into(holder.imageView)
        }

        // The listener is set again on every bind so it holds the item at this position, not the
        // item the holder showed first.
        holder.cardView.setOnDebouncedClickListener {
            mOnTradeItemClickListener.onTradeItemClick(item)
        }

        holder.cardView.setOnLongClickListener {
            mOnTradeItemClickListener.onLongItemTradeClick(item)
            // Returning true marks the long press as handled, so no ordinary click follows it.
            true
        }

    }

    /**
     * Clears Glide's request for this view, so a slow load for the previous item cannot land in
     * the holder after it is reused.
     */
    override fun onViewRecycled(holder: TradeCoverRecyclerViewHolder) {
        GlideApp.with(holder.imageView).clear(holder.imageView)
    }


    /**
     * Clearing and adding keeps the same list instance. notifyDataSetChanged then rebinds every
     * row, since no per-item changes are reported.
     */
    fun updateData(updateList: List<AudiobookDomainModel>) {
        tradeAudiobookList.clear()
        tradeAudiobookList.addAll(updateList)
        notifyDataSetChanged()
    }


}
