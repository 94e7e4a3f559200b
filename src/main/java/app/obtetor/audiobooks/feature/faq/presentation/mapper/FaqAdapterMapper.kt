/*
 * Turns one FAQ response into one expandable list row, where the question becomes the parent text
 * and the answer becomes its only child.
 */
package app.obtetor.audiobooks.feature.faq.presentation.mapper

import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel
import app.obtetor.audiobooks.feature.faq.presentation.view.AnswerRecyclerView
import app.obtetor.audiobooks.feature.faq.presentation.view.FaqRecyclerView

import javax.inject.Inject

class FaqAdapterMapper @Inject constructor() : AdapterMapper<FaqResponseModel, FaqRecyclerView> {

    override fun mapToAdapterView(presentation: FaqResponseModel): FaqRecyclerView {
        // Wrapped in a one-element list because the row takes a list of answer children.
        val answer = listOf(AnswerRecyclerView(presentation.answer))
        return FaqRecyclerView(
            presentation.question,
            answer
        )
    }
}
