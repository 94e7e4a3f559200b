/*
 * Sets up each tutorial popup when it is inflated. It sends taps to the owning fragment: the
 * cancel view calls clearTutorial and the container interrupts the running tutorial. It also picks
 * the description text from the state id.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.obtetor.audiobooks.library.base.R

import com.cleveroad.blur_tutorial.listener.SimpleTutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

internal class ChaptersFragmentTutorialListener(
    private val fragment: ChaptersFragment
) :
    SimpleTutorialListener() {

    override fun onPopupViewInflated(state: TutorialState, popupView: View) {
        // This lookup has no null check, so for ids 1 to 3 the popup layout must contain this
        // view, or setText fails.
        val tutorialDescription = popupView.findViewById<TextView>(R.id.tutorialDescriptionTextView)
        val popUpTextLayout: ConstraintLayout? = popupView.findViewById(R.id.tutorialContainer)
        popupView.findViewById<TextView?>(R.id.tutorialCancelTextView)?.setOnClickListener {
            fragment.clearTutorial()
        }
        popUpTextLayout?.setOnClickListener {
            // tutorial is nullable; when it is null the tap does nothing.
            fragment.tutorial?.interrupt()
        }
        // Id 1 shows download-all, 2 download and 3 show-detail; any other id keeps the inflated
        // text.
        when (state.id) {
            1 -> tutorialDescription.setText(
                app.obtetor.audiobooks.feature.chapters.R.string.tutorial_download_all)

            2 -> tutorialDescription.setText(
                app.obtetor.audiobooks.feature.chapters.R.string.tutorial_download)

            3 -> tutorialDescription.setText(
                app.obtetor.audiobooks.feature.chapters.R.string.tutorial_show_detail)
        }
    }
}
