// Stand-in for the BlurTutorial library (com.cleveroad.blur_tutorial), not the real one.
// Written only from how this app calls it.
package com.cleveroad.blur_tutorial.state.tutorial

import android.view.View

/** A tutorial step that highlights one given view. */
class ViewState(id: Int, view: View) : TutorialState(id) {

    override val viewInsideState: View = view
}
