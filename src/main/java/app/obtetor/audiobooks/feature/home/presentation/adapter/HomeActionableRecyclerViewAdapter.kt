/*
 * Binds each AudiobookDomainModel in audiobookList to a card that shows its cover, title and
 * authors, plus a play progress bar for logged-in users. Each bind sizes the card from the screen
 * width and string resources, then loads the cover with Glide while a spinner is shown. Taps on
 * the card and on the play icon go to OnHomeActionableItemClickListener. updatePlayedData swaps in
 * a newer copy of an item, matched by id, and rebinds only that row.
 */
package app.obtetor.audiobooks.feature.home.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.home.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HomeActionableRecyclerViewAdapter(
        private val context: Context,
        private val audiobookList: MutableList<AudiobookDomainModel>,
        private val isLogged: Boolean,
        private val mOnHomeActionableItemClickListener: OnHomeActionableItemClickListener) :
        RecyclerView.Adapter<HomeActionableRecyclerViewAdapter.HomeRecyclerViewHolder>() {

    companion object {
        /**
         * Scale of the play progress bar, so its progress is a percentage of durationInMs.
         */
        const val MAX_PROGRESS = 100
    }

    interface OnHomeActionableItemClickListener {
        fun onHomeItemClick(homeItem: AudiobookDomainModel)

        fun onPlayBtnItemClick(homeItem: AudiobookDomainModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_home_actionable, parent, false)
        return HomeRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeRecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return audiobookList.size
    }

    /**
     * Inner class so bind can read the adapter's context, list, isLogged flag and listener.
     */
    inner class HomeRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val containerLayout: ConstraintLayout = view.findViewById(R.id.itemViewHomeContainerLayout)
        private val cardView: CardView = view.findViewById(R.id.itemViewHomeCardView)
        val progress: ProgressBar = view.findViewById(R.id.itemViewHomeImageProgressBar)
        val imageView: ImageView = view.findViewById(R.id.itemViewHomeCoverImageView)
        private val title: TextView = view.findViewById(R.id.itemViewHomeTitleTextView)
        private val author: TextView = view.findViewById(R.id.itemViewHomeAuthorTextView)
        private val playProgressBar: ProgressBar = view.findViewById(R.id.itemViewHomePlayProgressBar)
        private val playImageView: ImageView = view.findViewById(R.id.itemViewHomePlayImageView)

        fun bind(position: Int) {
            var params = containerLayout.layoutParams
            params.height = params.height
            // Card width is the screen width divided by the configured item count
            params.width = (context.resources.displayMetrics.widthPixels / context.getString(app.obtetor.audiobooks.library.base.R.string.home_card_image_item_width).toFloat()).toInt()
            // For example, a 1080 px wide screen and a configured count of 2.5 give a card width
            // of 432 px.
            itemView.layoutParams = params

            // The cover's aspect ratio comes from a string resource, and the cast needs the image
            // view to sit in a ConstraintLayout.
            var paramsImageView = imageView.layoutParams
            (paramsImageView as ConstraintLayout.LayoutParams).dimensionRatio = context.resources.getString(app.obtetor.audiobooks.library.base.R.string.home_big_image_view_ratio)
            imageView.layoutParams = paramsImageView

            val audiobookDomainModel = audiobookList[position]

            title.text = audiobookDomainModel.title.orEmpty()

            // A null authors list shows an empty line rather than the text null.
            author.text = audiobookDomainModel.authors?.let { FormatTextUtils.formatIdTitle(it) }.orEmpty()

            // When not logged in, the play progress bar keeps whatever visibility it already has.
            if (isLogged) {
                // A null or non-positive total progress hides the bar.
                audiobookDomainModel.totalProgressInMs?.let { totalProgressInMs ->
                    if (totalProgressInMs > 0) {
                        audiobookDomainModel.durationInMs?.let { durationInMs ->
                            playProgressBar.max = MAX_PROGRESS
                            // Converting to Double avoids integer truncation, so 30000 ms played
                            // of 120000 ms gives 25.
                            playProgressBar.progress = (totalProgressInMs.toDouble() / durationInMs * 100).toInt()
                        }
                        showProgress()
                    } else {
                        hideProgress()
                    }
                } ?: hideProgress()
            }

            // Hide the cover and show the spinner first, so a recycled row does not briefly show
            // the previous book's cover.
            ViewExtensions.invisible(imageView)
            ViewExtensions.setVisible(progress)
            audiobookDomainModel.image?.let {
                GlideApp.with(imageView)
                        .asBitmap()
                        .centerInside()
                        .load(ImageHandlerUtils.concatImageHandlerURL("https://static-audiobooks.example/", it, context.resources.displayMetrics))
                        .listener(object : RequestListener<Bitmap> {
                            // Returning false lets Glide go on to apply its own error drawable to
                            // the target.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image))
                                ViewExtensions.setVisible(imageView)
                                ViewExtensions.invisible(progress)
                                return false
                            }

                            // Returning false lets Glide put the bitmap into imageView with the
                            // cross-fade.
                            override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                ViewExtensions.setVisible(imageView)
                                ViewExtensions.invisible(progress)
                                return false
                            }
                        })
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .transform(MultiTransformation<Bitmap>(RoundedCorners(3)))
                        .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                        .into(imageView)
            } ?: run {
                // Clearing cancels any request still pending on this recycled view, so it cannot
                // overwrite the broken-image drawable set next.
                GlideApp.with(imageView).clear(imageView)
                imageView.setImageDrawable(ContextCompat.getDrawable(context, app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image))
                ViewExtensions.setVisible(imageView)
                ViewExtensions.invisible(progress)
            }
            // The lambdas look up audiobookList[position] when tapped, so they pass whichever item
            // sits at that index at tap time, for example after updatePlayedData has replaced it.
            cardView.setOnDebouncedClickListener { mOnHomeActionableItemClickListener.onHomeItemClick(audiobookList[position]) }
            playImageView.setOnDebouncedClickListener { mOnHomeActionableItemClickListener.onPlayBtnItemClick(audiobookList[position]) }
        }

        private fun showProgress() {
            ViewExtensions.setVisible(playProgressBar)
        }

        /**
         * Hides the bar with gone so it takes no space, unlike the invisible state used for the
         * cover.
         */
        fun hideProgress() {
            ViewExtensions.gone(playProgressBar)
        }
    }

    fun updatePlayedData(homeItem: AudiobookDomainModel) {
        // Matches by id and takes the first match; with no match the list and the view are left
        // unchanged.
        val position = audiobookList.indexOfFirst { it.id == homeItem.id }
        if (position >= 0) {
            audiobookList[position] = homeItem
            // Rebinds only this row, which redraws its progress bar from the new data.
            notifyItemChanged(position)
        }
    }
}
