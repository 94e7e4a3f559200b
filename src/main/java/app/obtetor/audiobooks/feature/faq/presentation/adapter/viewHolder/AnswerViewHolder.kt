/*
 * Holds a child row that shows one FAQ answer. The answer is rendered from HTML with tappable
 * links.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import app.obtetor.audiobooks.feature.faq.R
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils

class AnswerViewHolder(view: View) : ChildViewHolder(view) {

    private val answerTextView: TextView = view.findViewById(R.id.itemViewFaqAnswerValueTextView)

    fun bindAnswer(answer: String) {
        answerTextView.text = HtmlUtils.fromHtml(answer)
        // Without LinkMovementMethod, the links in the rendered HTML would be shown but would not
        // react to taps.
        answerTextView.movementMethod = LinkMovementMethod.getInstance()
    }

}
