/*
 * Shows downloaded audiobooks as RecyclerView rows backed by a mutable list that the caller passes
 * in and the adapter edits in place. onBindViewHolder fills each row from its model: title,
 * chapter and complementary summaries, a delete icon in edit mode, and a cover loaded through
 * Glide that swaps the progress bar for the image or a broken-image icon. Row taps and delete taps
 * go back to the caller's callbacks with the item at the holder's current position. removeItem,
 * updateItemWithComplementary and the holder's updateItemInfo change the list first, then notify
 * the adapter so the affected row is rebound.
 */
package app.obtetor.audiobooks.feature.downloads.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.downloads.R
import app.obtetor.audiobooks.feature.downloads.domain.model.AudiobookDownloadDomainModel
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadState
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

/**
 * The list is public and shared with whoever built the adapter, so changes made here are visible
 * to the caller and the other way round.
 */
class AudiobookDownloadsRecyclerViewAdapter(
    private val context: Context,
    val list: MutableList<AudiobookDownloadDomainModel>,
    private val onItemClick: (item: AudiobookDownloadDomainModel) -> Unit,
    private val onDeleteItemClick: (item: AudiobookDownloadDomainModel) -> Unit,
) : RecyclerView.Adapter<AudiobookDownloadsRecyclerViewAdapter.AudiobookDownloadsRecyclerViewHolder>() {

    /**
     * Declared inner so the holder can read the adapter's list and callbacks; views are looked up
     * once per inflated row and click listeners are set once per holder, not on every bind.
     */
    inner class AudiobookDownloadsRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar =
            view.findViewById(R.id.itemViewAudioDownloadCoverProgressBar)
        val coverImageView: ImageView = view.findViewById(R.id.itemViewAudioDownloadCoverImageView)
        val coverImageViewContainer: CardView =
            view.findViewById(R.id.itemViewAudioDownloadImageCardView)
        val titleTextView: TextView = view.findViewById(R.id.itemViewAudioDownloadTitleTextView)
        val chapterInfoTextViewContainer: LinearLayout =
            view.findViewById(R.id.itemViewAudioDownloadInfoContainer)
        val chapterInfoTextView: TextView =
            view.findViewById(R.id.itemViewAudioDownloadChaptersInfoTextView)
        val complementaryInfoTextView: TextView =
            view.findViewById(R.id.itemViewAudioDownloadComplementaryInfoTextView)
        val containerLayout: ConstraintLayout =
            view.findViewById(R.id.itemViewAudioDownloadContainer)
        val deleteImageView: ImageView = view.findViewById(R.id.itemViewAudioDownloadDeleteImageView)
        private val downloadInfoTextView: TextView =
            view.findViewById(R.id.itemViewAudioDownloadInfoTextView)

        init {
            coverImageView.clipToOutline = true

            containerLayout.setOnDebouncedClickListener {
                // The position is read when the click happens, not when the holder is bound, so it
                // follows later inserts and removals; NO_POSITION, for a row being removed or not
                // yet laid out, is skipped so the list is never indexed with it.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(list[position])
            }
            deleteImageView.setOnDebouncedClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onDeleteItemClick(list[position])
            }
        }

        /**
         * downloadInfoTextView is private, so this is the only way for outside code to show or
         * hide it.
         */
        fun setDownloadInfoTextViewVisibility(visibility: Int) {
            downloadInfoTextView.visibility = visibility
        }

        // Counts one more downloaded chapter and adds its size to the item's total size
        fun updateItemInfo(downloadState: DownloadState, index: Int) {
            // Changes the shared model object in place; index is trusted as given and is also the
            // position refreshed at the end.
            val item = list[index]
            // A null count stays null, so a row without a chapter count keeps its chapter summary
            // hidden.
            item.chapterCount = item.chapterCount?.plus(1)
            item.totalSize?.let {
                // The stored total is a display string, so it is parsed back to bytes. The new
                // chapter's size goes through the same format-then-parse round trip, so both
                // values come from the same converter before they are added and formatted again.
                val currentSizeNumber = FormatTextUtils.convertStringRepresentationToByte(it)
                FormatTextUtils.convertToStringRepresentation(downloadState.size.toDouble())?.let { downloadSize ->
                    val downloadSizeToNumber = FormatTextUtils.convertStringRepresentationToByte(
                        downloadSize
                    )
                    item.totalSize = FormatTextUtils.convertToStringRepresentation(
                        value = (currentSizeNumber + downloadSizeToNumber)
                    )
                }
            }
            // Runs even when totalSize is null and only the chapter count changed.
            notifyItemChanged(index)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudiobookDownloadsRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_audiobook_downloads, parent, false)
        return AudiobookDownloadsRecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The position is taken before removal because indexOf cannot find the item once it is gone;
     * remove drops the first element that is equal to the argument.
     */
    fun removeItem(audiobookDownloadDomainModel: AudiobookDownloadDomainModel) {
        val position = list.indexOf(audiobookDownloadDomainModel)
        list.remove(audiobookDownloadDomainModel)
        notifyItemRemoved(position)
    }

    fun updateItemWithComplementary(
        audiobookDownloadDomainModel: AudiobookDownloadDomainModel,
        complementaryCount: Int,
        complementarySize: String?,
    ) {
        val position = list.indexOf(audiobookDownloadDomainModel)
        // apply changes the existing object and returns it, so the assignment stores the same
        // instance back.
        list[position] = list[position].apply {
            this.complementaryCount = complementaryCount
            this.complementarySize = complementarySize
        }
        // This adapter does not override the payload form of onBindViewHolder, so the payload
        // leads to a full rebind of the row.
        notifyItemChanged(position, list[position])
    }

    override fun onBindViewHolder(holder: AudiobookDownloadsRecyclerViewHolder, position: Int) {
        // The row takes the inner container's layout params, and the same width and height later
        // set the size Glide decodes the cover to.
        val layoutParams = holder.containerLayout.layoutParams
        holder.itemView.layoutParams = layoutParams

        val resultDomainModel = list[position]

        resultDomainModel.title?.let {
            holder.titleTextView.text = it
        }

        // Both count and size must be present to show the line, otherwise it is hidden. The count
        // picks the plural form, so a count of 1 uses the singular and a count of 3 the plural,
        // with the size as the second argument.
        resultDomainModel.chapterCount?.toInt()?.let { chapterCount ->
            resultDomainModel.totalSize?.let { totalSize ->
                ViewExtensions.setVisible(holder.chapterInfoTextView)
                holder.chapterInfoTextView.text = context.resources.getQuantityString(
                    R.plurals.downloads_audiobook_chapter_info,
                    chapterCount,
                    chapterCount.toString(),
                    totalSize
                )
            } ?: ViewExtensions.gone(holder.chapterInfoTextView)
        } ?: ViewExtensions.gone(holder.chapterInfoTextView)

        // Follows the same rule as the chapter line: either value missing hides the complementary
        // text.
        resultDomainModel.complementaryCount?.toInt()?.let { complementaryCount ->
            resultDomainModel.complementarySize?.let { complementarySize ->
                ViewExtensions.setVisible(holder.complementaryInfoTextView)
                holder.complementaryInfoTextView.text = context.getString(
                    R.string.downloads_audiobook_complementary_info,
                    complementaryCount.toString(),
                    complementarySize
                )
            } ?: ViewExtensions.gone(holder.complementaryInfoTextView)
        } ?: ViewExtensions.gone(holder.complementaryInfoTextView)

        // Edit mode is a flag on each item, so every row shows or hides its own delete icon when
        // it is bound.
        if (resultDomainModel.isEditModeEnable) {
            ViewExtensions.setVisible(holder.deleteImageView)
        } else {
            ViewExtensions.gone(holder.deleteImageView)
        }

        GlideApp.with(holder.coverImageView.context)
            .asBitmap()
            .centerInside()
            .load(
                resultDomainModel.image?.let {
                    // The cover URL is built from the item's image and the display metrics; a null
                    // image gives Glide a null model, which ends in onLoadFailed.
                    ImageHandlerUtils.concatImageHandlerURL(
                        imageHandlerUrl = "https://cdn.example/",
                        originalImageUrl = it,
                        displayMetrics = context.resources.displayMetrics
                    )
                }
            )
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Puts the broken-image icon in place and makes the view visible even though
                    // loading failed.
                    holder.coverImageView.also {
                        it.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                BaseR.drawable.ic_broken_image
                            )
                        )
                        ViewExtensions.setVisible(it)
                    }
                    ViewExtensions.gone(holder.progressBar)
                    // Returning true tells Glide the failure is handled, so it does not apply its
                    // own error drawable to the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    ViewExtensions.setVisible(holder.coverImageView)
                    ViewExtensions.gone(holder.progressBar)
                    // Returning false lets Glide put the bitmap into the view itself, using the
                    // cross-fade and rounded-corner options below.
                    return false
                }
            })
            .override(
                layoutParams.width,
                layoutParams.height
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .transform(
                MultiTransformation(
                    RoundedCorners(8)
                )
            )
            .into(holder.coverImageView)
    }
}
