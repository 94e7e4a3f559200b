/*
 * Shows genre titles as rows in a RecyclerView, with one row highlighted as selected. setList
 * replaces the list and redraws it. Each bind sets the row's text and selected state from
 * mLastPosition. Tapping a different row sends its title to the listener, moves mLastPosition
 * there and rebinds all rows.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

class ChooseVoucherAudiobooksGenreAdapter(
    private val onChooseVoucherAudiobooksGenreListener: OnChooseVoucherAudiobooksGenreListener
) :
    RecyclerView.Adapter<ChooseVoucherAudiobooksGenreAdapter.TradeEbooksGenreViewHolder>() {

    private var mGenreList: List<IdTitleDomainModel> = mutableListOf()
    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is selected before
     * any tap, and tapping it sends nothing.
     */
    private var mLastPosition: Int = 0

    interface OnChooseVoucherAudiobooksGenreListener {
        fun onGenreClick(genre: String)
    }

    class TradeEbooksGenreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemTradeBookGenreLayout: ConstraintLayout =
            view.findViewById(R.id.itemChooseVoucherAudiobooksGenreLayout)
        val itemTradeBookGenreTextView: TextView =
            view.findViewById(R.id.itemChooseVoucherAudiobooksGenreBtnTextView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TradeEbooksGenreViewHolder {
        val itemBinding = LayoutInflater.from(parent.context).inflate(
            R.layout.item_view_choose_voucher_audiobooks_genre,
            parent,
            false
        )
        return TradeEbooksGenreViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = mGenreList.size

    override fun getItemId(position: Int): Long {
        // Stable ids come from the genre id, which must not be null here, or the !! throws.
        return mGenreList[position].id!!.toLong()
    }

    override fun onBindViewHolder(holder: TradeEbooksGenreViewHolder, position: Int) {
        val vouchersModel = mGenreList[holder.adapterPosition]
        holder.itemTradeBookGenreTextView.text = vouchersModel.title
        holder.itemTradeBookGenreTextView.setOnDebouncedClickListener {
            // A tap on the row that is already selected does nothing, so the listener hears only
            // changes of genre.
            if (mLastPosition != holder.adapterPosition) {
                vouchersModel.title?.let {
                    onChooseVoucherAudiobooksGenreListener.onGenreClick(it)
                }
                mLastPosition = holder.adapterPosition
                notifyItemChanged(holder.adapterPosition)
                // Rebinding every row clears the highlight on the previously selected row, whose
                // position is no longer known here.
                notifyItemRangeChanged(0, itemCount)
            }
        }
        // Recycled holders get their selected state reset on each bind, so a highlight never
        // carries over to another row.
        holder.itemTradeBookGenreTextView.isSelected = mLastPosition == holder.adapterPosition
        holder.itemTradeBookGenreLayout.isSelected = mLastPosition == holder.adapterPosition
    }

    fun setList(genreList: List<IdTitleDomainModel>) {
        mGenreList = genreList
        // mLastPosition is not reset, so after a new list the same position stays highlighted.
        notifyDataSetChanged()
    }
}
