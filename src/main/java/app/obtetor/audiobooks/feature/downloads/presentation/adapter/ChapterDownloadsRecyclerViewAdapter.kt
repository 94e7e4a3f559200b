/*
 * Shows a mutable list of downloaded chapters as rows in a RecyclerView, with each row's title,
 * size and duration text, listening progress and a delete icon shown only in edit mode. removeItem
 * and updateProgress change the list in place and notify the adapter of the one changed row. Row
 * clicks look up the chapter at the holder's current position and hand it to the play or delete
 * callback. The list is a public property, so any outside change to it also needs a matching
 * notify call.
 */
package app.obtetor.audiobooks.feature.downloads.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.feature.downloads.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions

class ChapterDownloadsRecyclerViewAdapter(
    private val context: Context,
    val list: MutableList<ChapterDomainModel>,
    private val onPlayItemClick: (ChapterDomainModel) -> Unit,
    private val onDeleteItemClick: (ChapterDomainModel) -> Unit
) : RecyclerView.Adapter<ChapterDownloadsRecyclerViewAdapter.ChapterDownloadsRecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterDownloadsRecyclerViewHolder =
        ChapterDownloadsRecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_chapter_downloads, parent, false))

    override fun getItemCount(): Int = list.size

    /**
     * The index is read before removal so that notifyItemRemoved gets the row's old position; a
     * chapter not in the list, by equality, is ignored.
     */
    fun removeItem(chapterDomainModel: ChapterDomainModel) {
        val index = list.indexOf(chapterDomainModel)
        if (index >= 0) {
            list.remove(chapterDomainModel)
            notifyItemRemoved(index)
        }
    }

    /**
     * Rows are matched by id, not equality, so a fresh copy with new progress replaces the row
     * holding the same chapter; an unknown id changes nothing.
     */
    fun updateProgress(item: ChapterDomainModel) {
        val index = list.indexOfFirst { chapterDomainModel -> chapterDomainModel.id == item.id }
        if (index >= 0) {
            list[index] = item
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: ChapterDownloadsRecyclerViewHolder, position: Int) =
        with(list[position]) {
            title?.let { holder.titleTextView.text = it }
            // The info text is set only when both size and duration text exist; otherwise the
            // recycled view keeps whatever text it had before.
            if (literalSize != null && literalDuration != null) {
                holder.progressBar.max = durationInMs?.toInt() ?: 0
                holder.chapterInfoTextView.text =
                    context.getString(R.string.downloads_chapter_info, literalDuration, literalSize)
            }
            // Progress is shown as a percentage of the chapter duration
            ViewExtensions.gone(holder.progressBar)
            // The bar is hidden first because views are reused, and it is shown again only when
            // both the listened position and the duration are known.
            listenedPosition?.let {
                durationInMs?.let { duration ->
                    ViewExtensions.setVisible(holder.progressBar)
                    holder.progressBar.max = 100
                    // Dividing by a Double keeps the fraction: 30000 ms listened of 120000 ms
                    // gives 0.25, so progress is 25 out of a max of 100.
                    holder.progressBar.progress = ((it / duration.toDouble()) * 100).toInt()
                }
            }
            // Both branches are needed because a reused row may have been bound in the other mode.
            if (editModeIsEnable) {
                ViewExtensions.setVisible(holder.deleteImageView)
            } else {
                ViewExtensions.gone(holder.deleteImageView)
            }
        }

    /**
     * Inner, so that click handlers can read the adapter's list and callbacks.
     */
    inner class ChapterDownloadsRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.itemViewChapterDownloadPlayProgressBar)
        val titleTextView: TextView = view.findViewById(R.id.itemViewChapterDownloadTitleTextView)
        val chapterInfoTextView: TextView = view.findViewById(R.id.itemViewChapterDownloadInfoTextView)
        val deleteImageView: ImageView = view.findViewById(R.id.itemViewChapterDownloadDeleteImageView)
        private val playProgressLayout: RelativeLayout = view.findViewById(R.id.itemViewChapterDownloadPlayProgressLayout)

        init {
            with(deleteImageView) {
                setOnDebouncedClickListener {
                    // Reads adapterPosition at click time, so the row maps to the right item after
                    // removals; a row being removed has no position and is ignored.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) onDeleteItemClick(list[position])
                }
            }
            // Tapping the play area passes the current row's chapter to onPlayItemClick, guarded
            // in the same way as delete.
            with(playProgressLayout) {
                setOnDebouncedClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) onPlayItemClick(list[position])
                }
            }
        }
    }
}
