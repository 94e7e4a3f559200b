package app.obtetor.audiobooks.feature.faq.presentation.view

/**
 * Child row of a FaqRecyclerView: the answer text (HTML), shown under its question when expanded.
 */
class AnswerRecyclerView(val answer: String)
