/*
 * Shows audiobooks as a grid or a list on a RecyclerView. It lets the user drag rows to reorder
 * them and switch rows between a normal mode and an edit mode for a hide list. Every row of a
 * given moment uses one layout type, held in mViewType, and one pair of mode flags.
 * updateViewType, changeMode and updateData change these, and binding reads them. Clicks, action
 * taps and drag events leave through the constructor callbacks, and the action callback receives
 * the mode flags as they are at tap time. Drag moves reorder the backing list in place, and the
 * final order is reported when the drag ends.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.adapter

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
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.feature.bookshelf.R
import app.obtetor.audiobooks.feature.bookshelf.presentation.view.ItemMoveCallback
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Collections

/**
 * The list passed in is used directly as the backing data, so reorders and updateData change that
 * same list.
 */
class BookshelfRecyclerViewAdapter(
    private val context: Context,
    private val audiobookList: MutableList<AudiobookDomainModel>,
    viewType: Int,
    private val onStartItemReorder: () -> Unit,
    private val onItemReorder: (List<AudiobookDomainModel>) -> Unit,
    private val onItemClick: (AudiobookDomainModel) -> Unit,
    private val onItemActionBtnClick: (AudiobookDomainModel, isEditMode: Boolean, isHideList: Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {

    companion object {
        /**
         * Tag passed to CrashlyticsUtils when a click cannot find its item.
         */
        private const val TAG = "BookshelfRecyclerViewAdapter"
        /**
         * Any value other than ITEM_TYPE_GRID is treated as the list layout, both when creating
         * holders and when binding them.
         */
        const val ITEM_TYPE_GRID = 0
        const val ITEM_TYPE_LIST = 1
    }

    /**
     * Edit mode swaps the action icon for add or remove hide-list icons, and in the grid it is the
     * only mode where the action button shows.
     */
    private var mIsEditMode = false
    private var mViewType = viewType
    /**
     * Chooses between the add and remove hide-list icons in edit mode. It starts true, but
     * changeMode defaults it to false.
     */
    private var mIsShowAddActionToHideList = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            ITEM_TYPE_GRID -> BookShelfGridTypeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_bookshelf_grid, parent, false)
            )
            else -> BookShelfListTypeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_bookshelf_list, parent, false)
            )
        }
        return viewHolder
    }

    override fun getItemCount() = audiobookList.size

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same type, so the whole shelf switches layout together.
        return mViewType
    }

    override fun getItemId(position: Int): Long {
        // Uses the audiobook id, widened to Long, as the row id.
        return audiobookList[position].id.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the adapter's current type, not on the holder's own type, and wraps
        // holder.itemView in a fresh holder to look up its views.
        if (mViewType != ITEM_TYPE_GRID) {
            val listTypeViewHolder = BookShelfListTypeViewHolder(holder.itemView)
            setCommonContent(
                position,
                listTypeViewHolder.titleTextView,
                listTypeViewHolder.authorTextView,
                listTypeViewHolder.listProgressBarImageView,
                listTypeViewHolder.listImageView
            )
            // A null totalProgress shows as 0 on the row's progress bar.
            val audiobookProgress =
                audiobookList[position].totalProgress?.toInt() ?: 0
            listTypeViewHolder.progress.progress = audiobookProgress
            // Outside edit mode, the list row shows a play icon, and its action button stays
            // clickable with mIsEditMode passed as false.
            if (mIsEditMode) {
                if (mIsShowAddActionToHideList) {
                    listTypeViewHolder.actionImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_bookshelf_add_to_hide_list,
                            null
                        )
                    )
                } else {
                    listTypeViewHolder.actionImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_bookshelf_remove_from_hide_list,
                            null
                        )
                    )
                }
            } else {
                listTypeViewHolder.actionImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        app.obtetor.audiobooks.library.base.R.drawable.ic_actionable_play,
                        null
                    )
                )
            }

            listTypeViewHolder.containerLayout.setOnDebouncedClickListener {
                try {
                    // adapterPosition can be RecyclerView.NO_POSITION (-1) or stale after a
                    // removal. The resulting IndexOutOfBoundsException is logged instead of
                    // crashing.
                    onItemClick(audiobookList[holder.adapterPosition])
                } catch (e: IndexOutOfBoundsException) {
                    CrashlyticsUtils.logException(
                        TAG, "AudiobookId = ${audiobookList.getOrNull(holder.adapterPosition)?.id} / adapterPosition = ${holder.adapterPosition}",
                        e
                    )
                }
            }

            // Uses the holder's position at click time. The mode flags are read when clicked, not
            // when bound.
            listTypeViewHolder.actionImageView.setOnDebouncedClickListener {
                // An invalid position yields null here, so the tap is simply dropped without
                // logging.
                audiobookList.getOrNull(holder.adapterPosition)?.let {
                    onItemActionBtnClick(
                        it,
                        mIsEditMode,
                        mIsShowAddActionToHideList
                    )
                }
            }
        } else {
            val gridViewHolder = BookShelfGridTypeViewHolder(holder.itemView)
            setCommonContent(
                position,
                gridViewHolder.titleTextView,
                gridViewHolder.authorTextView,
                gridViewHolder.gridProgressBarImageView,
                gridViewHolder.gridImageView
            )

            // Unlike the list row, the grid action button exists only in edit mode and is hidden
            // otherwise.
            if (mIsEditMode) {
                if (mIsShowAddActionToHideList) {
                    gridViewHolder.gridActionImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_bookshelf_add_to_hide_list,
                            null
                        )
                    )
                } else {
                    gridViewHolder.gridActionImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_bookshelf_remove_from_hide_list,
                            null
                        )
                    )
                }
                ViewExtensions.setVisible(gridViewHolder.gridActionImageView)
                gridViewHolder.gridActionImageView.setOnDebouncedClickListener {
                    try {
                        // Mode flags are read at tap time, so a changeMode call after binding
                        // affects the values sent.
                        onItemActionBtnClick(
                            audiobookList[holder.adapterPosition],
                            mIsEditMode,
                            mIsShowAddActionToHideList
                        )
                    } catch (e: IndexOutOfBoundsException) {
                        // The holder may have no position while it is being removed or rebound
                        CrashlyticsUtils.logException(
                            TAG,
                            throwable = e
                        )
                    }
                }
            } else {
                // While hidden, the button keeps the listener from any earlier edit-mode bind, but
                // it cannot be tapped.
                ViewExtensions.gone(gridViewHolder.gridActionImageView)
            }

            gridViewHolder.containerLayout.setOnDebouncedClickListener {
                try {
                    // Same position guard as the list row: a missing position is logged through
                    // CrashlyticsUtils rather than thrown.
                    onItemClick(audiobookList[holder.adapterPosition])
                } catch (e: IndexOutOfBoundsException) {
                    CrashlyticsUtils.logException(
                        TAG,
                        throwable = e
                    )
                }
            }
        }
    }

    /**
     * Moves one item by swapping neighbours, so the items in between shift by one. For example,
     * from 1 to 4 swaps (1,2), (2,3) and (3,4), so the item ends at index 4 and old items 2 to 4
     * move up to 1 to 3. From 4 to 1 swaps (4,3), (3,2) and (2,1).
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(audiobookList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(audiobookList, i, i - 1)
            }
        }
        // Tells RecyclerView only about the move, so the other rows are animated rather than
        // rebound.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder) {
        // Called when a drag ends. It hands over the adapter's own list in its reordered state.
        onItemReorder(audiobookList)
    }

    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder) {
        // Called when a row is picked up for dragging, before any onRowMoved.
        onStartItemReorder()
    }

    private fun setCommonContent(
        position: Int,
        titleTextView: TextView,
        authorTextView: TextView,
        progressBarImageView: ProgressBar,
        imageView: ImageView
    ) {
        // A null title or authors shows as empty text.
        val itemData = audiobookList[position]

        // Authors go through FormatTextUtils.formatIdTitle before display.
        itemData.title?.let {
            (titleTextView.text) = it
        } ?: titleTextView.setText("")
        itemData.authors?.let {
            (authorTextView.text) = FormatTextUtils.formatIdTitle(it)
        } ?: authorTextView.setText("")

        // Show the loading indicator until the cover is loaded or fails
        ViewExtensions.setVisible(progressBarImageView)
        // INVISIBLE rather than GONE keeps the cover's space in the layout while the spinner
        // shows.
        ViewExtensions.invisible(imageView)
        GlideApp.with(imageView.context)
            .asBitmap()
            .centerInside()
            .load(
                itemData.image?.let {
                    // The image URL is built from a base URL, the item's image value and the
                    // screen's display metrics.
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://images.audiobooks.example/",
                        it, context.resources.displayMetrics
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
                    // On failure the broken-image drawable is set by hand, and the spinner is
                    // swapped for the image view.
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                    )

                    ViewExtensions.setVisible(imageView)
                    ViewExtensions.gone(progressBarImageView)
                    // Returning true keeps Glide from replacing the broken-image icon on the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    ViewExtensions.setVisible(imageView)
                    ViewExtensions.gone(progressBarImageView)
                    // Returning false lets Glide put the loaded bitmap into imageView itself.
                    return false
                }

            })
            .into(imageView)
    }

    /**
     * Looks up the list row's views once by id. onBindViewHolder creates these again around an
     * existing itemView.
     */
    inner class BookShelfListTypeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var containerLayout: ConstraintLayout =
            itemView.findViewById(R.id.itemBookshelfListContainerLayout)
        var listImageView: ImageView =
            itemView.findViewById(R.id.itemBookshelfListImageView)
        var listProgressBarImageView: ProgressBar =
            itemView.findViewById(R.id.itemBookshelfListImageViewProgressBar)
        var titleTextView: TextView =
            itemView.findViewById(R.id.itemBookshelfListTitleTextView)
        var authorTextView: TextView =
            itemView.findViewById(R.id.itemBookshelfListAuthorTextView)
        var progress: ProgressBar =
            itemView.findViewById(R.id.itemBookshelfListProgressBar)
        /**
         * The action button is a circular image whose icon depends on the mode flags.
         */
        var actionImageView: CircleImageView =
            itemView.findViewById(R.id.itemBookshelfListActionImageView)
    }

    /**
     * Grid row views. There is no per-row progress bar here, only the cover-loading spinner.
     */
    inner class BookShelfGridTypeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var containerLayout: ConstraintLayout =
            itemView.findViewById(R.id.itemBookshelfGridContainerLayout)
        var gridImageView: ImageView =
            itemView.findViewById(R.id.itemBookshelfGridImageView)
        var gridActionImageView: ImageView =
            itemView.findViewById(R.id.itemBookshelfGridActionImageView)
        var gridProgressBarImageView: ProgressBar =
            itemView.findViewById(R.id.itemBookshelfGridImageProgressBar)
        var titleTextView: TextView =
            itemView.findViewById(R.id.itemBookshelfGridTitleTextView)
        var authorTextView: TextView =
            itemView.findViewById(R.id.itemBookshelfGridAuthorTextView)
    }

    fun updateViewType(newViewType: Int) {
        // Only stores the type. No notify call is made here, so rows already shown keep their
        // layout until they are rebound, for example by updateData or changeMode.
        mViewType = newViewType
    }

    fun updateData(updateList: List<AudiobookDomainModel>) {
        // Clearing and refilling keeps the same list instance, which is also the one the caller
        // passed in and the one onItemReorder receives.
        audiobookList.clear()
        audiobookList.addAll(updateList)
        notifyDataSetChanged()
    }

    fun changeMode(isEditMode: Boolean = false, isShowAddAction: Boolean = false) {
        mIsEditMode = isEditMode
        mIsShowAddActionToHideList = isShowAddAction
        // Rebinds all rows so icons, button visibility and grid listeners match the new flags.
        notifyDataSetChanged()
    }
}
