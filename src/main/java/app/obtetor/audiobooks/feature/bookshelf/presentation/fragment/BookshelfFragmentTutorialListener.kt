/*
 * Sets up each tutorial popup for the bookshelf fragment as soon as it is inflated. It sends the
 * popup's taps back to the fragment, then picks the description text from the state's id.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.obtetor.audiobooks.library.base.R

import com.cleveroad.blur_tutorial.listener.SimpleTutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

class BookshelfFragmentTutorialListener(private val fragment: BookshelfFragment) : SimpleTutorialListener() {
    override fun onPopupViewInflated(state: TutorialState, popupView: View) {
        // The view ids come from the base module's R, while the strings below come from the
        // bookshelf feature's R.
        val textView = popupView.findViewById<TextView>(R.id.tutorialDescriptionTextView)
        // Tapping cancel clears the whole tutorial; the safe call skips this when the layout has
        // no cancel view.
        popupView.findViewById<TextView>(R.id.tutorialCancelTextView)?.setOnClickListener { fragment.clearTutorial() }
        popupView.findViewById<ConstraintLayout>(R.id.tutorialContainer)?.setOnClickListener {
            // Tapping the container interrupts the running tutorial; nothing happens when the
            // fragment has none.
            fragment.tutorial?.interrupt()
        }
        // Only ids 0 to 3 set a text; any other id leaves the text as inflated.
        when (state.id) {
            0 -> textView.setText(app.obtetor.audiobooks.feature.bookshelf.R.string.tutorial_display_mode)
            1 -> textView.setText(app.obtetor.audiobooks.feature.bookshelf.R.string.tutorial_edit)
            2 -> textView.setText(app.obtetor.audiobooks.feature.bookshelf.R.string.tutorial_filter)
            3 -> textView.setText(app.obtetor.audiobooks.feature.bookshelf.R.string.tutorial_change_position)
        }
    }
}
