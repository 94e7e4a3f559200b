/*
 * Click listener for a tutorial popup: a click on the popup clears the tutorial through the
 * fragment held by the tutorial listener.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.view.View
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

internal class HomeFragmentPopupClickListener(private val tutorialListener: HomeFragmentTutorialListener,
                                              private val state: TutorialState) : View.OnClickListener {
	override fun onClick(v: View?) {
		tutorialListener.fragment.clearTutorial()
	}
}
