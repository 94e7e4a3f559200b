/*
 * Shows one FAQ question as a parent row, with an arrow that reflects whether the row is expanded.
 * setExpanded applies the state at once. When expanded, the arrow is turned 180 degrees and the
 * heavy font is used. When collapsed, the arrow is set back to 0 and the book font is used.
 * onExpansionToggled adds a short rotation animation to the arrow on top of that state.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder

import android.content.Context
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import app.obtetor.audiobooks.feature.faq.R
import app.obtetor.audiobooks.feature.faq.presentation.view.FaqRecyclerView

class QuestionViewHolder(view: View, private val mContext: Context) : ParentViewHolder(view) {

    private val questionTextView: TextView = view.findViewById(R.id.itemViewFaqQuestionTextView)
    private val itemViewFaqQuestionArrowImageView: ImageView =
        view.findViewById(R.id.itemViewFaqQuestionArrowImageView)

    fun bindQuestion(question: FaqRecyclerView) {
        questionTextView.text = question.mQuestion
    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        if (expanded) {
            itemViewFaqQuestionArrowImageView.rotation = ROTATED_POSITION
            questionTextView.typeface =
                ResourcesCompat.getFont(mContext, app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
        } else {
            questionTextView.typeface =
                ResourcesCompat.getFont(mContext, app.obtetor.audiobooks.library.base.R.font.avenir_book)
            itemViewFaqQuestionArrowImageView.rotation = INITIAL_POSITION
        }
    }

    override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)

        // Both animations end at 0 degrees, added to the arrow's current rotation. Expanding
        // starts from -180 and collapsing from 180, so the arrow sweeps half a turn in opposite
        // directions. The 0.5 pivots turn it about its centre.
        val rotateAnimation: RotateAnimation = if (expanded) { // rotate clockwise
            RotateAnimation(
                -1 * ROTATED_POSITION,
                INITIAL_POSITION,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
        } else { // rotate counterclockwise
            RotateAnimation(
                ROTATED_POSITION,
                INITIAL_POSITION,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
        }
        rotateAnimation.duration = 200
        // Keeps the animation's end transform in place after the 200 ms run finishes, instead of
        // dropping it.
        rotateAnimation.fillAfter = true
        itemViewFaqQuestionArrowImageView.startAnimation(rotateAnimation)
    }

    companion object {
        /**
         * Arrow angles in degrees, shared by setExpanded and the toggle animation.
         */
        private const val ROTATED_POSITION = 180f
        private const val INITIAL_POSITION = 0.0f
    }
}
