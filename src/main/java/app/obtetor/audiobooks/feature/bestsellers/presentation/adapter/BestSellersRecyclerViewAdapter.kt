/*
 * A RecyclerView adapter that shows audiobooks as full-width cards sized from the screen, binding
 * title, authors, genres, rating, an optional plan badge and a Glide-loaded cover. The caller's
 * mutable list is shared, not copied: getItemCount, binding and click handling all read it, and
 * updateData empties and refills it before a full refresh. During each bind the cover stays hidden
 * behind a progress bar until Glide reports success or failure, and only the success path sets the
 * rating bar's stars.
 */
package app.obtetor.audiobooks.feature.bestsellers.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.willy.ratingbar.ScaleRatingBar

/**
 * isLatestReceived decides whether plan badges are loaded at all; audiobookList is the caller's
 * own list, which updateData clears and refills in place.
 */
class BestSellersRecyclerViewAdapter(
    private val context: Context,
    private val audiobookList: MutableList<AudiobookDomainModel>,
    private val isLatestReceived: Boolean,
    private val onItemClick: (AudiobookDomainModel) -> Unit,
) : RecyclerView.Adapter<BestSellersRecyclerViewAdapter.BestSellersRecyclerViewHolder>() {

    inner class BestSellersRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.itemViewBestSellerProgressBar)
        val containerLayout: ConstraintLayout = view.findViewById(R.id.itemBestSellerRecommendedLayout)
        val coverImageView: ImageView = view.findViewById(R.id.itemViewBestSellerCoverImageView)
        val titleTextView: TextView = view.findViewById(R.id.itemViewBestSellerCardTitleTextView)
        val authorTextView: TextView = view.findViewById(R.id.itemViewBestSellerCardAuthorTextView)
        val genreTextView: TextView = view.findViewById(R.id.itemViewBestSellerCardGenreTextView)
        val ratingBar: ScaleRatingBar = view.findViewById(R.id.itemViewBestSellerCardRatingBar)
        val ratingTextView: TextView = view.findViewById(R.id.itemViewBestSellerCardRatingLabelTextView)
        val planImageView: ImageView = view.findViewById(R.id.itemViewBestSellerCardPlanImageView)

        init {
            // Clipping to the outline makes the cover follow the shape of the view's background.
            coverImageView.clipToOutline = true
            // The item is looked up by adapterPosition when the click happens, not when the row is
            // bound, so a row that has moved still reports its current book; the NO_POSITION check
            // ignores clicks while the row is being removed or laid out.
            containerLayout.setOnDebouncedClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(audiobookList[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BestSellersRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_best_seller_recommended, parent, false)
        return BestSellersRecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return audiobookList.size
    }

    override fun onBindViewHolder(holder: BestSellersRecyclerViewHolder, position: Int) {
        val layoutParams = holder.containerLayout.layoutParams
        // Height is the screen height divided by a number read from a string resource, e.g. a 2400
        // px screen with "4" gives a 600 px card; width is the full screen width, and the same
        // sizes later bound the cover load.
        layoutParams.height =
            (context.resources.displayMetrics.heightPixels /
                    context.getString(R.string.best_sellers_recommended_item_height).toFloat()).toInt()
        layoutParams.width = context.resources.displayMetrics.widthPixels
        holder.itemView.layoutParams = layoutParams

        // Builds the sized image URL from the base URL, the image path and the display metrics,
        // and returns null when the audiobook has no image path.
        fun getAudiobookCoverURL(url: String? = null): String? {
            val baseUrl = "https://static-audiobooks.example/"
            return url?.let {
                ImageHandlerUtils.concatImageHandlerURL(baseUrl, it, context.resources.displayMetrics)
            }
        }

        audiobookList[position].let { audiobook ->

            audiobook.title?.let {
                holder.titleTextView.text = it
            }

            audiobook.authors?.let {
                holder.authorTextView.text = FormatTextUtils.formatIdTitle(it)
            }

            audiobook.genres?.let {
                holder.genreTextView.text = FormatTextUtils.formatIdTitle(it)
            }

            // Any pending badge request is cancelled and the badge hidden first, so a recycled row
            // does not keep the previous item's badge or receive its late load; it reappears only
            // when planName is non-null and isLatestReceived is true.
            GlideApp.with(holder.planImageView.context).clear(holder.planImageView)
            holder.planImageView.gone()
            audiobook.planName?.let { planName ->
                val baseUrl = "https://static-audiobooks.example/"
                // The badge URL comes from a string-resource template filled with the base URL and
                // the plan name.
                val path = String.format(
                    context.getString(
                        R.string.home_plan_image_handler,
                        baseUrl,
                        planName
                    )
                )
                if (isLatestReceived) {
                    GlideApp.with(holder.planImageView.context)
                        .asBitmap()
                        .centerInside()
                        .load(path)
                        .into(holder.planImageView)
                    holder.planImageView.setVisible()
                }
            }

            // The rating text is empty when there is no rating; the bar is reset to zero so stars
            // appear only once the cover has loaded.
            holder.ratingTextView.text = audiobook.rating?.toString().orEmpty()
            holder.ratingBar.rating = 0f
            // The cover stays hidden and the spinner shown until one of the listener callbacks
            // below swaps them.
            holder.coverImageView.gone()
            holder.progressBar.setVisible()

            GlideApp.with(holder.coverImageView.context)
                .asBitmap()
                .centerInside()
                .load(getAudiobookCoverURL(audiobook.image))
                .listener(object :
                    RequestListener<Bitmap> {
                    // On failure a broken-image drawable is shown and true is returned, telling
                    // Glide the failure is handled so it does not apply its own error handling to
                    // the target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Bitmap>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        holder.coverImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_broken_image
                            )
                        )
                        holder.coverImageView.setVisible()
                        holder.progressBar.gone()
                        return true
                    }

                    // Returning false lets Glide still place the bitmap into the cover view, using
                    // the crossfade transition set below.
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        audiobook.rating?.let {
                            holder.ratingBar.rating = it
                        }
                        holder.coverImageView.setVisible()
                        holder.progressBar.gone()
                        return false
                    }
                })
                .override(layoutParams.width, layoutParams.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(MultiTransformation(RoundedCorners(8)))
                .into(holder.coverImageView)
        }
    }

    /**
     * The whole list is replaced, so notifyDataSetChanged rebinds every row; the lint warning
     * about that call is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(updateList: List<AudiobookDomainModel>) {
        audiobookList.clear()
        audiobookList.addAll(updateList)
        notifyDataSetChanged()
    }
}
