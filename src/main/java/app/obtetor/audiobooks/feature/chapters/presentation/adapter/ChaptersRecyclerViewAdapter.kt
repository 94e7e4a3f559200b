/*
 * Binds a list of chapters to RecyclerView rows. Each row shows the title, duration and size text,
 * a highlight while playing, and a delete button in edit mode. It also shows one of three download
 * states: downloadable, downloading with a progress circle, or stored with a playback progress
 * circle. The adapter keeps the list it was given, exposes it through list and changes it in place
 * in updateList, updatePlayedData and the holder's setDownloadStatus, each followed by a notify
 * call so rows rebind. Every bind resets the recycled holder's views and attaches new debounced
 * click listeners that pass the row's chapter to OnChapterItemListener. One progress bar serves
 * both download progress and playback percentage, so its max is whichever value was set last.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.chapters.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileStatus
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions

/**
 * chapters is stored by reference, so the caller and this adapter see each other's changes to it.
 */
class ChaptersRecyclerViewAdapter(
    private val context: Context,
    private val chapters: MutableList<ChapterDomainModel>,
    onChapterItemListener: OnChapterItemListener,
) : RecyclerView.Adapter<ChaptersRecyclerViewAdapter.ChaptersRecyclerViewHolder>() {
    /**
     * One listener receives the row actions of every holder.
     */
    private val mOnChapterItemListener: OnChapterItemListener = onChapterItemListener

    interface OnChapterItemListener {
        fun onPlayBtnClicked(chapter: ChapterDomainModel)
        fun onDeleteBtnClicked(chapter: ChapterDomainModel)
        fun handleCancelDownload(chapter: ChapterDomainModel)
        /**
         * Called on a download icon click with the chapter and the adapter position it was bound
         * at.
         */
        fun verifyInstantTrade(chapter: ChapterDomainModel, position: Int)
    }

    inner class ChaptersRecyclerViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        private val container: ConstraintLayout =
            view.findViewById(R.id.itemViewChapterContainerLayout)
        private val title: TextView = view.findViewById(R.id.itemViewChapterTitleTextView)
        private val length: TextView = view.findViewById(R.id.itemViewChapterLengthTextView)
        val download: ImageView = view.findViewById(R.id.itemViewChapterDownloadImageView)
        private val progressContainer: RelativeLayout =
            view.findViewById(R.id.itemViewChapterCircleProgressContainer)
        private val progressBar: ProgressBar = view.findViewById(R.id.downloadProgress)
        private val play: ImageView = view.findViewById(R.id.itemViewChapterPlayBtnImageView)
        private val delete: ImageView = view.findViewById(R.id.itemViewChapterDeleteBtnImageView)

        /**
         * This runs on every rebind of a recycled holder, so each state is set in both branches.
         * Otherwise a row could keep the highlight or delete button of the chapter it showed
         * before.
         */
        fun bind(chapter: ChapterDomainModel, position: Int) {
            chapter.title?.let { this.title.setText(it) } ?: this.title.setText("")
            chapter.literalDuration?.let { this.length.setText(it) } ?: this.length.setText("")
            // When size and duration are both present, the length text becomes chapter_info filled
            // with duration then size. With a size but no duration it stays empty.
            chapter.literalSize?.let { size ->
                chapter.literalDuration?.let {
                    this.length.setText(
                        context.getString(R.string.chapter_info, it, size)
                    )
                }
            }
            if (chapter.isPlaying) setStatePlaying() else setStateStopped()
            if (chapter.editModeIsEnable) {
                setDeleteImageViewVisibility(View.VISIBLE)
            } else {
                setDeleteImageViewVisibility(View.GONE)
            }
            when (chapter.localFileStatus) {
                // file is stored locally
                ChapterLocalFileStatus.DONE -> {
                    // A missing progress or duration counts as 0, which hides the progress circle.
                    updateChapterProgress(
                        chapter.progress ?: 0,
                        chapter.durationInMs ?: 0
                    )
                }
                // download in progress
                ChapterLocalFileStatus.WAITING -> {
                    // Shows the circle at 0 until updateDownloadProgress reports real progress.
                    setDownloadingState()
                    updateDownloadProgress(0)
                }
                else -> {
                    setDownloadableState()
                }
            }
            // Listeners are replaced on each bind and capture this chapter and position, so clicks
            // act on the item last bound here.
            download.setOnDebouncedClickListener {
                mOnChapterItemListener.verifyInstantTrade(chapter, position)
            }
            play.setOnDebouncedClickListener {
                // This changes the model object held in chapters, so a later rebind of this row
                // keeps the playing look.
                chapter.isPlaying = true
                setStatePlaying()
                mOnChapterItemListener.onPlayBtnClicked(chapter)
            }
            delete.setOnDebouncedClickListener {
                mOnChapterItemListener.onDeleteBtnClicked(chapter)
                // The row switches to downloadable at once, without waiting for the listener's
                // outcome.
                setDownloadableState()
            }
            progressContainer.setOnDebouncedClickListener {
                // For stored chapters the circle shows playback progress, so a tap on it does
                // nothing.
                if (chapter.localFileStatus != ChapterLocalFileStatus.DONE) {
                    mOnChapterItemListener.handleCancelDownload(chapter)
                }
            }
        }

        /**
         * Sets the total that later updateDownloadProgress values are measured against.
         */
        fun setDownloadSize(size: Int) {
            progressBar.max = size
        }

        fun updateDownloadProgress(progress: Int) {
            // invisible keeps the download icon's space in the layout, while gone removes the play
            // button's space.
            ViewExtensions.invisible(download)
            ViewExtensions.setVisible(progressContainer)
            ViewExtensions.gone(play)
            progressBar.progress = progress
        }

        fun updateChapterProgress(progress: Long, duration: Long) {
            // For example, progress 30000 and duration 120000 give 30000 / 120000 * 100 = 25 out
            // of MAX_CHAPTER_PROGRESS. Zero progress hides the circle instead of showing an empty
            // one.
            if (progress > 0L) {
                progressBar.max = MAX_CHAPTER_PROGRESS
                progressBar.progress =
                    (progress.toDouble() / duration * 100).toInt()
                ViewExtensions.setVisible(progressContainer)
            } else {
                progressBar.progress = 0
                ViewExtensions.gone(progressContainer)
            }
            ViewExtensions.invisible(download)
            ViewExtensions.setVisible(play)

        }

        /**
         * Replaces the entry at index with a changed copy and leaves the old model object
         * untouched. It then notifies so the row rebinds from the new values. index must lie
         * within chapters.
         */
        fun setDownloadStatus(index: Int, downloadStatus: Int, isEditModeEnable: Boolean) {
            val item = chapters[index].copy(localFileStatus = downloadStatus, editModeIsEnable = isEditModeEnable)
            chapters[index] = item
            notifyItemChanged(index)
        }

        fun setDeleteImageViewVisibility(visibility: Int) {
            delete.setVisibility(visibility)
        }

        fun setDownloadableState() {
            progressBar.progress = 0
            ViewExtensions.gone(progressContainer)
            ViewExtensions.gone(play)
            ViewExtensions.setVisible(download)
        }

        /**
         * Undoes setStatePlaying: plain background, and a truncated title that no longer scrolls.
         */
        private fun setStateStopped() {
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

            title.ellipsize = TextUtils.TruncateAt.END
            title.isSelected = false
        }

        /**
         * Highlights the row and scrolls a long title, since a TextView marquee runs only while
         * the view is selected.
         */
        internal fun setStatePlaying() {
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.green_E2F5EA))

            title.ellipsize = TextUtils.TruncateAt.MARQUEE
            // repeat the marquee indefinitely
            title.marqueeRepeatLimit = -1
            title.isSelected = true
        }

        private fun setDownloadingState() {
            ViewExtensions.invisible(download)
            ViewExtensions.setVisible(progressContainer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChaptersRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_chapter, parent, false)
        return ChaptersRecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    override fun onBindViewHolder(holder: ChaptersRecyclerViewHolder, position: Int) {
        // Passes the position so the row's listeners can report it.
        holder.bind(chapters[position], position)
    }

    /**
     * Exposes the live backing list rather than a copy. Changes made through it show only after a
     * notify call.
     */
    val list: MutableList<ChapterDomainModel> get() = chapters

    fun updateList(list: List<ChapterDomainModel>) {
        // Don't pass in the adapter's own list: clearing it first would leave the adapter empty.
        chapters.clear()
        chapters.addAll(list)
        // Rebinds every row, since the new list may differ in length and order.
        notifyDataSetChanged()
    }

    fun updatePlayedData(chapter: ChapterDomainModel) {
        // Linear search by id: the first match wins, and an unknown id leaves the list and rows
        // unchanged.
        var position = -1
        for ((index, item) in chapters.withIndex()) {
            if (item.id == chapter.id) {
                position = index
                break
            }
        }
        if (position >= 0) {
            chapters[position] = chapter
            notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Percent scale used for playback progress.
         */
        const val MAX_CHAPTER_PROGRESS = 100
    }
}
