/*
 * Shows audiobook covers in a RecyclerView for choosing voucher audiobooks, in one of two modes
 * fixed at construction: an add mode, where tapping a cover reports an add, and a remove mode with
 * narrower rows, a remove icon and a details button. The adapter keeps a full copy of the list, a
 * displayed copy rebuilt from it by genre filtering, and a set of selected audiobooks that decides
 * whether each row's action icon shows. Taps only notify the listener. Selection changes only when
 * the caller calls updateAudiobookAction, and that call then redraws the affected row.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.adapter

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

import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * isAddToSelectedListAction sets the mode for every row and defaults to add mode; context is used
 * for screen metrics, drawables and the all-genres label.
 */
class ChooseVoucherAudiobooksCoverAdapter(
    private val context: Context,
    private val isAddToSelectedListAction: Boolean = true,
    private val onChooseVoucherAudiobooksCoverListener: OnChooseVoucherAudiobooksCoverListener
) : RecyclerView.Adapter<ChooseVoucherAudiobooksCoverAdapter.TradeAudiobooksCoverViewHolder>() {
    /**
     * These are read from each newly inflated item view in onCreateViewHolder and passed to
     * Glide's override as the decode size, so they hold the values from the most recently created
     * holder.
     */
    private var itemMeasuredHeight: Int = 0
    private var itemMeasuredWidth: Int = 0
    /**
     * Holds the full list as last given to setList; filtering always starts from it, so a new
     * genre filter never narrows an already filtered result.
     */
    private var mOriginalAudiobookList: MutableList<AudiobookDomainModel> = mutableListOf()
    /**
     * Holds the rows actually shown, and getItemCount, getItemId and onBindViewHolder all index
     * into it.
     */
    private var mFilteredAudiobookList: MutableList<AudiobookDomainModel> = mutableListOf()
    /**
     * Membership is checked with contains and remove, so it depends on AudiobookDomainModel
     * equality; entries survive setList and filtering.
     */
    private val selectedAudiobooksList: MutableList<AudiobookDomainModel> = mutableListOf()

    /**
     * The host implements this; isAddAction is true for add-mode cover taps and false for
     * remove-mode icon taps.
     */
    interface OnChooseVoucherAudiobooksCoverListener {
        fun onCoverImageClickListener(isAddAction: Boolean, audiobook: AudiobookDomainModel)
        fun onGoToDetailsClickListener(audiobook: AudiobookDomainModel)
    }

    /**
     * Inflates the item view and creates its holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): TradeAudiobooksCoverViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_view_choose_voucher_audiobooks_cover, parent, false
        )
        itemMeasuredHeight = itemView.measuredHeight
        itemMeasuredWidth = itemView.measuredWidth
        return TradeAudiobooksCoverViewHolder(itemView)
    }

    /**
     * Returns the size of the list.
     */
    override fun getItemCount(): Int = mFilteredAudiobookList.size

    /**
     * The audiobook id becomes the row id.
     */
    override fun getItemId(position: Int): Long {
        return mFilteredAudiobookList[position].id.toLong()
    }

    override fun onBindViewHolder(holder: TradeAudiobooksCoverViewHolder, position: Int) {

        // In remove mode each row is set to a third of the screen width, so three covers fit
        // across the display.
        if (!isAddToSelectedListAction) {

            val newItemWidth = context.resources.displayMetrics.widthPixels / 3
            val layoutParams: ViewGroup.LayoutParams = holder.itemContainerLayout.layoutParams
            layoutParams.height = layoutParams.height

            layoutParams.width = newItemWidth
            holder.itemView.layoutParams = layoutParams
        }

        val audiobook = mFilteredAudiobookList[position]

        // Text is cleared first because holders are recycled; a null title or author list would
        // otherwise leave the previous row's text.
        holder.itemContentTitleTextView.text = null
        holder.itemContentAuthorTextView.text = null
        audiobook.title?.let { title ->
            holder.itemContentTitleTextView.text = title

            FormatTextUtils.ellipsizeText(holder.itemContentTitleTextView)
        }
        audiobook.authors?.let { authorList ->

            val authorString = FormatTextUtils.formatIdTitle(authorList)
            holder.itemContentAuthorTextView.text = authorString
        }

        // With an image URL, the content is shown and the cover stays invisible behind a progress
        // bar until Glide finishes; with no URL the whole content layout is hidden.
        audiobook.image?.let { audiobookImageURL ->

            ViewExtensions.setVisible(holder.itemContentLayout)
            ViewExtensions.invisible(holder.itemContentCoverImageView)
            ViewExtensions.setVisible(holder.itemCoverProgressBar)

            // Both listener callbacks swap the progress bar for the image view and return false,
            // so Glide still places the bitmap or the error drawable into the view.
            GlideApp.with(holder.itemContentCoverImageView.context).asBitmap()
                .load(ImageHandlerUtils.concatImageHandlerURL(
                    "https://static-audiobooks.example/", audiobookImageURL, context.resources.displayMetrics
                ))
                .placeholder(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                .override(itemMeasuredWidth, itemMeasuredHeight).transition(
                    BitmapTransitionOptions.withCrossFade()
                ).fitCenter().addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {

                        ViewExtensions.gone(holder.itemCoverProgressBar)
                        ViewExtensions.setVisible(holder.itemContentCoverImageView)

                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap, model: Any, target: Target<Bitmap>,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {

                        ViewExtensions.gone(holder.itemCoverProgressBar)
                        ViewExtensions.setVisible(holder.itemContentCoverImageView)

                        return false
                    }
                }).into(holder.itemContentCoverImageView)
        } ?: kotlin.run {
            ViewExtensions.gone(holder.itemContentLayout)
        }

        // The mode sets the icon, the click target and the details button: add mode makes the
        // whole content layout clickable, while remove mode makes only the action icon and the
        // details icon clickable.
        if (isAddToSelectedListAction) {
            ContextCompat.getDrawable(context, R.drawable.ic_choose_voucher_audiobooks_selected)
                ?.let {
                    holder.itemContentActionImageView.setImageDrawable(it)
                }

            holder.itemContentLayout.setOnDebouncedClickListener {
                addAudiobookToSelectedList(audiobook)
            }

            ViewExtensions.gone(holder.itemContentGoToDetailsImageView)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_choose_voucher_audiobooks_selected_to_remove)
                ?.let {
                    holder.itemContentActionImageView.setImageDrawable(it)
                }

            holder.itemContentActionImageView.setOnDebouncedClickListener {
                removeAudiobookFromSelectedList(audiobook)
            }

            holder.itemContentGoToDetailsImageView.setOnDebouncedClickListener {
                handleGoToDetails(audiobook)
            }

            ViewExtensions.setVisible(holder.itemContentGoToDetailsImageView)
        }

        // In add mode the icon marks a selection and shows only for selected audiobooks; in remove
        // mode it is the remove button and always shows.
        if (selectedAudiobooksList.contains(audiobook)) {
            ViewExtensions.setVisible(holder.itemContentActionImageView)
        } else {
            if (isAddToSelectedListAction) {
                ViewExtensions.gone(holder.itemContentActionImageView)
            } else {
                ViewExtensions.setVisible(holder.itemContentActionImageView)
            }
        }
    }

    /**
     * Appends to the displayed list only, so the next updateFilteredList rebuilds from the full
     * list and leaves this audiobook out.
     */
    fun addToList(audiobook: AudiobookDomainModel) {
        mFilteredAudiobookList.add(audiobook)
        notifyItemInserted(mFilteredAudiobookList.size - 1)
    }

    /**
     * If the audiobook is not displayed, nothing happens, so a second call for the same audiobook
     * does nothing.
     */
    fun removeFromList(audiobook: AudiobookDomainModel) {
        val index = mFilteredAudiobookList.indexOf(audiobook)
        if (index >= 0) {
            mFilteredAudiobookList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The old size is saved before clearing because notifyItemRangeRemoved needs the count that
     * was on screen; for example, 5 old and 3 new items give a removal of positions 0 to 4, then
     * an insertion of 0 to 2. Any genre filter is dropped.
     */
    fun setList(audiobookList: List<AudiobookDomainModel>) {
        val count = mFilteredAudiobookList.size
        mFilteredAudiobookList.clear()
        mOriginalAudiobookList.clear()
        mFilteredAudiobookList.addAll(audiobookList)
        mOriginalAudiobookList.addAll(audiobookList)
        notifyItemRangeRemoved(0, count)
        notifyItemRangeInserted(0, audiobookList.size)
    }

    /**
     * The method acts only when the selection actually changes, then redraws that row so
     * onBindViewHolder re-evaluates its action icon.
     */
    fun updateAudiobookAction(audiobook: AudiobookDomainModel, isAddAction: Boolean) {
        if (isAddAction) {
            if (!selectedAudiobooksList.contains(audiobook)) {
                selectedAudiobooksList.add(audiobook)
                notifyItemChanged(mFilteredAudiobookList.indexOf(audiobook))
            }
        } else {
            if (selectedAudiobooksList.contains(audiobook)) {
                selectedAudiobooksList.remove(audiobook)
                notifyItemChanged(mFilteredAudiobookList.indexOf(audiobook))
            }
        }
    }

    /**
     * Replaces the displayed rows with the filter result and returns how many are now shown, for
     * example 0 when no audiobook has the genre.
     */
    fun updateFilteredList(genreFilterText: String): Int {
        val filteredList = filterList(genreFilterText)
        val count = mFilteredAudiobookList.size
        mFilteredAudiobookList.clear()
        mFilteredAudiobookList.addAll(filteredList)
        notifyItemRangeRemoved(0, count)
        notifyItemRangeInserted(0, filteredList.size)
        return filteredList.size
    }

    /**
     * These three methods only forward to the listener and leave the adapter's own state
     * untouched.
     */
    internal fun addAudiobookToSelectedList(audiobook: AudiobookDomainModel) {
        onChooseVoucherAudiobooksCoverListener.onCoverImageClickListener(true, audiobook)
    }

    internal fun removeAudiobookFromSelectedList(audiobook: AudiobookDomainModel) {
        onChooseVoucherAudiobooksCoverListener.onCoverImageClickListener(false, audiobook)
    }

    internal fun handleGoToDetails(audiobook: AudiobookDomainModel) {
        onChooseVoucherAudiobooksCoverListener.onGoToDetailsClickListener(audiobook)
    }

    /**
     * An empty filter or the all-genres button label means no filtering, and the full list itself
     * is returned; the caller copies it into the displayed list with addAll, so the two lists stay
     * separate.
     */
    private fun filterList(genreFilterText: String): List<AudiobookDomainModel> {
        return if (genreFilterText.isNotEmpty() && genreFilterText != context.getString(R.string.choose_voucher_audiobooks_all_genre_btn_label)) {
            filterByGenre(mOriginalAudiobookList, genreFilterText)
        } else {
            mOriginalAudiobookList
        }
    }

    /**
     * Keeps, in original order, each audiobook that has at least one genre whose title exactly and
     * case-sensitively equals the filter text.
     */
    private fun filterByGenre(
        listToFilter: List<AudiobookDomainModel>, genreFilterText: String
    ): List<AudiobookDomainModel> {

        val filteredList = mutableListOf<AudiobookDomainModel>()

        listToFilter.forEach { audiobook ->
            if (audiobook.genres!!.any { it.title == genreFilterText }) {
                filteredList.add(audiobook)
            }
        }
        return filteredList
    }


    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById.
     */
    class TradeAudiobooksCoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemContainerLayout: ConstraintLayout =
            view.findViewById(R.id.itemChooseVoucherAudiobooksCoverLayout)
        var itemContentLayout: ConstraintLayout =
            view.findViewById(R.id.itemChooseVoucherAudiobooksContentLayout)
        var itemContentTitleTextView: TextView =
            view.findViewById(R.id.itemChooseVoucherAudiobooksTitleTextView)
        var itemContentAuthorTextView: TextView =
            view.findViewById(R.id.itemChooseVoucherAudiobooksAuthorTextView)
        var itemContentGoToDetailsImageView: ImageView =
            view.findViewById(R.id.itemChooseVoucherAudiobooksDetailsImageView)
        var itemCoverProgressBar: ProgressBar =
            view.findViewById(R.id.itemChooseVoucherAudiobooksProgressBar)
        var itemContentCoverImageView: ImageView =
            view.findViewById(R.id.itemChooseVoucherAudiobooksCoverImageView)
        var itemContentActionImageView: ImageView =
            view.findViewById(R.id.itemChooseVoucherAudiobooksActionImageView)
    }
}
