// Stand-in for the BlurTutorial library (com.cleveroad.blur_tutorial), not the real one.
// Written only from how this app calls it.
package com.cleveroad.blur_tutorial.listener

import android.view.View
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

/** A [TutorialListener] whose callbacks all do nothing; override only the ones needed. */
open class SimpleTutorialListener : TutorialListener {
    override fun onStartedTutorial() {}

    override fun onTutorialFinished() {}

    override fun onTutorialFinishedAnimation() {}

    override fun onStateChanged(currentState: TutorialState) {}

    override fun onPopupViewInflated(state: TutorialState, popupView: View) {}
}
