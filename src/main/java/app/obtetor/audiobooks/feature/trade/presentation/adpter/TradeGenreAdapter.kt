/*
 * Shows genres as selectable labels and keeps exactly one position marked as selected, starting
 * with the first. Tapping a different genre passes its title to the onGenreClickListener lambda,
 * records the new position and refreshes every row. Both the old row and the new row then rebind
 * with the selected state moved.
 */
package app.obtetor.audiobooks.feature.trade.presentation.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.trade.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

class TradeGenreAdapter(
    private val mGenreList: List<IdTitleDomainModel>,
    private val onGenreClickListener: (String) -> Unit
) :
    RecyclerView.Adapter<TradeGenreAdapter.TradeEbooksGenreViewHolder>() {

    /**
     * Position of the selected genre. It starts at 0, so the first row is shown as selected until
     * another one is tapped, and only the click handler changes it.
     */
    private var mLastPosition: Int = 0

    inner class TradeEbooksGenreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemTradeBookGenreLayout: ConstraintLayout =
            view.findViewById(R.id.itemTradeGenreLayout)
        val itemTradeBookGenreTextView: TextView =
            view.findViewById(R.id.itemTradeGenreTextView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TradeEbooksGenreViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_view_trade_genre,
                parent,
                false
            )
        return TradeEbooksGenreViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mGenreList.size
    }

    /**
     * Each genre must have a non-null id, which becomes the row's id as a Long.
     */
    override fun getItemId(position: Int): Long = mGenreList[position].id!!.toLong()

    override fun onBindViewHolder(holder: TradeEbooksGenreViewHolder, position: Int) {

        val genreItem = mGenreList[holder.adapterPosition]

        holder.itemTradeBookGenreTextView.text = genreItem.title

        // Only react when a different genre than the selected one is tapped
        holder.itemTradeBookGenreTextView.setOnDebouncedClickListener {
            // The check runs at click time against holder.adapterPosition, so it uses the row's
            // current position rather than its position when it was bound.
            if (mLastPosition != holder.adapterPosition) {
                onGenreClickListener(mGenreList[position].title!!)
                mLastPosition = holder.adapterPosition
                // A full refresh is needed because the previously selected row must also rebind to
                // drop its selected state.
                notifyDataSetChanged()
            }
        }

        // The state is set on both the text and the layout, so drawables on either can react. It
        // is set on every bind, so a recycled holder never keeps an old selection.
        holder.itemTradeBookGenreTextView.isSelected =
            mLastPosition == holder.adapterPosition
        holder.itemTradeBookGenreLayout.isSelected =
            mLastPosition == holder.adapterPosition
    }

}
