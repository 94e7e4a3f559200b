/*
 * Binds FAQ entries to an expandable list, with each question as a parent row and its answers as
 * child rows, and narrows that list by a search text. The list given to the constructor stays the
 * source for every search. Publishing a filter result empties the current rows, rebuilds them from
 * the matching parents and redraws the list.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import app.obtetor.audiobooks.feature.faq.R
import app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable.ExpandableRecyclerAdapter
import app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable.ExpandableRecyclerAdapterHelper
import app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable.ParentListItem
import app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder.AnswerViewHolder
import app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder.QuestionViewHolder
import app.obtetor.audiobooks.feature.faq.presentation.view.AnswerRecyclerView
import app.obtetor.audiobooks.feature.faq.presentation.view.FaqRecyclerView

/**
 * RecyclerView adapter that shows the faq and filters it by question and answer text.
 */
class FaqRecyclerViewAdapter(
        private val context: Context,
        faqList: List<FaqRecyclerView>
) : ExpandableRecyclerAdapter<QuestionViewHolder, AnswerViewHolder>(faqList.toMutableList()), Filterable,
        ExpandableRecyclerAdapter.ExpandCollapseListener {

    // Keeping the list for filter
    private val mInitialFaqList by lazy { faqList }
    /**
     * Holds the last filter result. It starts as the full list and is replaced by both
     * performFiltering and publishResults.
     */
    private var mFilteredFaqList: List<FaqRecyclerView> = faqList

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup): QuestionViewHolder =
            QuestionViewHolder(
                    LayoutInflater.from(parentViewGroup.context)
                            .inflate(R.layout.item_view_faq_question, parentViewGroup, false),
                    context
            )

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup): AnswerViewHolder =
            AnswerViewHolder(
                    LayoutInflater.from(childViewGroup.context)
                            .inflate(R.layout.item_view_faq_answer, childViewGroup, false)
            )

    override fun onBindParentViewHolder(parentViewHolder: QuestionViewHolder, position: Int, parentListItem: ParentListItem) {
        // Parent items must be FaqRecyclerView, because any other ParentListItem makes this cast
        // throw ClassCastException.
        parentViewHolder.bindQuestion(parentListItem as FaqRecyclerView)
    }

    override fun onBindChildViewHolder(childViewHolder: AnswerViewHolder, position: Int, childListItem: Any) {
        // Child items must be AnswerRecyclerView, and only their answer text reaches the holder.
        childViewHolder.bindAnswer((childListItem as AnswerRecyclerView).answer)
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charSearch = charSequence.toString()

                // An empty query restores the full original list. Otherwise a parent is kept when
                // its question or any of its answers contains the query, ignoring case, so "pay"
                // keeps a question reading "Payment options".
                mFilteredFaqList = if (charSearch.isEmpty()) {
                    mInitialFaqList
                } else {
                    mInitialFaqList.mapNotNull { parentItem ->
                        if (parentItem.mQuestion.contains(charSearch, true) ||
                                parentItem.mAnswers.any { it.answer.contains(charSearch, true) }
                        ) {
                            parentItem
                        } else null
                    }
                }

                // The result carries the list itself, which publishResults reads back from values.
                return FilterResults().apply {
                    values = mFilteredFaqList
                }
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The old rows are removed and announced first, then mItemList is rebuilt from the
                // matching parents, so no row from an earlier result remains before
                // notifyDataSetChanged redraws.
                mFilteredFaqList = filterResults.values as ArrayList<FaqRecyclerView>
                clear()
                mItemList = ExpandableRecyclerAdapterHelper.generateParentChildItemList(mFilteredFaqList.toMutableList())
                notifyDataSetChanged()
            }

            /**
             * Removes rows from the front one at a time, then reports the whole old range as
             * removed, so with 3 rows it removes index 0 three times and reports 3 items from
             * position 0. An empty list sends no notification.
             */
            fun clear() {
                val size = mItemList.size
                if (size > 0) {
                    repeat(size) {
                        mItemList.removeAt(0)
                    }

                    notifyItemRangeRemoved(0, size)
                }
            }

        }
    }

    override fun onListItemExpanded(position: Int) {
    }

    override fun onListItemCollapsed(position: Int) {
    }

}
