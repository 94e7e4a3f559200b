// Stand-in for the BlurTutorial library (com.cleveroad.blur_tutorial), not the real one.
// Written only from how this app calls it.
package com.cleveroad.blur_tutorial.listener

import android.view.View
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

/**
 * Callbacks of a [com.cleveroad.blur_tutorial.BlurTutorial], all on the main thread:
 * - [onStartedTutorial] once when start() shows the first state;
 * - [onStateChanged] each time a state becomes the current one, before its popup is shown;
 * - [onPopupViewInflated] right after that state's popup layout is inflated, before it is shown;
 * - [onTutorialFinished] when the tutorial ends (next() past the last state, or clearStates()
 *   while running), then [onTutorialFinishedAnimation] once the overlay has faded out.
 */
interface TutorialListener {
    fun onStartedTutorial()

    fun onTutorialFinished()

    fun onTutorialFinishedAnimation()

    fun onStateChanged(currentState: TutorialState)

    fun onPopupViewInflated(state: TutorialState, popupView: View) {}
}
