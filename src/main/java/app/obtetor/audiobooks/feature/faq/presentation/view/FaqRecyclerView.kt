/*
 * Parent row of an expandable list that holds a question and its answers as child items, and
 * always starts collapsed.
 */
package app.obtetor.audiobooks.feature.faq.presentation.view

import app.obtetor.audiobooks.feature.faq.presentation.adapter.expandable.ParentListItem

class FaqRecyclerView(
    val mQuestion: String,
    val mAnswers: List<AnswerRecyclerView>
) : ParentListItem {

    override fun isInitiallyExpanded(): Boolean {
        return false
    }

    override fun getChildItemList(): List<*> {
        return mAnswers
    }
}
