/*
 * Binds a list of audiobook domain models into rows of a home trade list, each showing a cover,
 * title, authors, rating and a message whose wording depends on the current time. The list and the
 * click callback come in through the constructor and are only read, both by onBindViewHolder and
 * by the click listener that each holder registers in its init block. onBindViewHolder checks
 * whether availableUntil has passed and then hands the message to one of two private helpers. Each
 * helper turns a remaining duration into an hour, minute or date text. onViewRecycled cancels the
 * cover load, so a reused row does not receive another item's image.
 */
package app.obtetor.audiobooks.feature.home.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.feature.home.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatDateUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.willy.ratingbar.ScaleRatingBar

class HomeTradeItemRecyclerViewAdapter(
    private val context: Context,
    private val tradeList: List<AudiobookDomainModel>,
    private val onHomeTradeItemClick: (AudiobookDomainModel) -> Unit
) : RecyclerView.Adapter<HomeTradeItemRecyclerViewAdapter.HomeRecyclerViewHolder>() {
    /**
     * RecyclerView adds the row to its parent itself, so the inflated view is created with parent
     * only for layout params and is not attached here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HomeRecyclerViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.item_view_home_trade, parent, false
            )
        )

    override fun getItemCount() = tradeList.size

    override fun onBindViewHolder(holder: HomeRecyclerViewHolder, position: Int) {
        val tradeItem = tradeList[position]

        //Adding Cover
        tradeItem.image?.let { coverImage ->
            GlideApp.with(holder.imageView.context).asBitmap().centerInside()
                .load(
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://static-assets.example/",
                        coverImage,
                        context.resources.displayMetrics
                    )
                )
                .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                .transform(MultiTransformation(RoundedCorners(3)))
                .transition(BitmapTransitionOptions.withCrossFade()).into(holder.imageView)
        }

        //Adding Title
        holder.title.text = tradeItem.title.orEmpty()

        //Adding Authors
        holder.author.text = tradeItem.authors?.let { FormatTextUtils.formatIdTitle(it) }.orEmpty()

        //Adding Rating
        tradeItem.rating?.let { audiobookRating ->
            holder.rating.rating = audiobookRating.toFloat()
            // The label shows the float text of the rating, so a rating of 4 is shown as "4.0".
            holder.ratingValue.text = audiobookRating.toFloat().toString()
        }

        // Before availableUntil passes, the message counts down to it. After it passes, the
        // message counts down to nextDelivery instead. Once both have passed it reads unavailable.
        // If the needed date is null, tradeMessage is left empty.
        holder.tradeMessage.text = ""
        tradeItem.availableUntil?.let {
            if (FormatDateUtils.isAlreadyPassed(it)) {
                tradeItem.nextDelivery?.let { nextItem ->
                    if (FormatDateUtils.isAlreadyPassed(nextItem)) {
                        holder.tradeMessage.text =
                            context.getString(R.string.label_trade_unavailable)
                    } else {
                        handleNextDeliveryText(nextItem, holder)
                    }
                }
            } else {
                handleAvailableUntilText(it, holder)
            }
        }
    }

    /**
     *
     * @param nextDelivery NextDelivery
     * @param holder HomeRecyclerViewHolder
     */
    private fun handleNextDeliveryText(
        nextDelivery: String,
        holder: HomeRecyclerViewHolder
    ) {
        // Hours from now until nextDelivery, as computed by FormatDateUtils, decide among three
        // texts: 1 to 23 gives the hour label, under 1 falls back to minutes, and 24 or more shows
        // the formatted delivery date.
        val remainingTimeInHours = FormatDateUtils.remainingTimeInHours(nextDelivery)
        val remainingTimeInBetween = 1L..23L

        // For example, 5 hours left shows the hour label with "5", and 30 hours left shows the
        // date text instead.
        if (remainingTimeInHours in remainingTimeInBetween) {
            holder.tradeMessage.text = context.getString(
                R.string.label_trade_remaining_time_hour, remainingTimeInHours.toString()
            )
        } else if (remainingTimeInHours < 1L) {
            val remainingTimeInMinute = FormatDateUtils.remainingTimeInMinutes(nextDelivery)
            // Zero or fewer minutes means the delivery time has been reached, so the row reads
            // unavailable rather than showing a countdown of 0.
            if (remainingTimeInMinute > 0L) {
                holder.tradeMessage.text = context.getString(
                    R.string.label_trade_remaining_time_minute, remainingTimeInMinute.toString()
                )
            } else {
                holder.tradeMessage.text = context.getString(R.string.label_trade_unavailable)
            }
        } else {
            holder.tradeMessage.text = context.getString(
                R.string.label_trade_available,
                FormatDateUtils.getTradeFormattedDate(nextDelivery)
            )
        }
    }

    /**
     *
     * @param availableUntil String
     * @param holder HomeRecyclerViewHolder
     */
    private fun handleAvailableUntilText(
        availableUntil: String,
        holder: HomeRecyclerViewHolder
    ) {
        // This helper runs only while availableUntil has not passed, and it uses the same
        // three-way split on hours as the nextDelivery helper, but with the "available until"
        // strings.
        val remainingTimeInHours = FormatDateUtils.remainingTimeInHours(availableUntil)
        val remainingTimeInBetween = 1L..23L

        if (remainingTimeInHours in remainingTimeInBetween) {
            holder.tradeMessage.text = context.getString(
                R.string.label_trade_available_util_remaining_hour, remainingTimeInHours.toString()
            )
        } else if (remainingTimeInHours < 1L) {
            // Unlike the nextDelivery branch, the minute count is shown exactly as returned, with
            // no switch to the unavailable label.
            val remainingTimeInMinute = FormatDateUtils.remainingTimeInMinutes(availableUntil)
            holder.tradeMessage.text = context.getString(
                R.string.label_trade_available_util_remaining_miniute,
                remainingTimeInMinute.toString()
            )
        } else {
            holder.tradeMessage.text = context.getString(
                R.string.label_trade_available_until,
                FormatDateUtils.getTradeFormattedDate(availableUntil)
            )
        }
    }

    /**
     * Clearing the Glide request on the recycled ImageView stops a slow load for the previous item
     * from landing in the row after it is rebound.
     */
    override fun onViewRecycled(holder: HomeRecyclerViewHolder) =
        Glide.with(holder.imageView).clear(holder.imageView)

    inner class HomeRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The container is kept private because it is only needed to attach the row click
        // listener.
        private val containerLayout: ConstraintLayout =
            view.findViewById(R.id.itemViewHomeTradeLayout)
        val imageView: ImageView = view.findViewById(R.id.itemViewHomeTradeImageView)
        val title: TextView = view.findViewById(R.id.itemViewHomeTradeTitleTextView)
        val author: TextView = view.findViewById(R.id.itemViewHomeTradeAuthorTextView)
        val rating: ScaleRatingBar = view.findViewById(R.id.itemViewHomeTradeRatingBar)
        val ratingValue: TextView = view.findViewById(R.id.itemViewHomeTradeRatingValueTextView)
        val tradeMessage: TextView = view.findViewById(R.id.itemViewHomeTradeMessageTextView)

        // The listener is registered once per holder, not on each bind, so it reads
        // adapterPosition when the click happens to find the item currently shown in this row.
        init {
            containerLayout.setOnDebouncedClickListener {
                onHomeTradeItemClick(
                    tradeList[adapterPosition]
                )
            }
        }
    }
}
