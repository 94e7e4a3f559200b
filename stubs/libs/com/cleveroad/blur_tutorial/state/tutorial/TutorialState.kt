// Stand-in for the BlurTutorial library (com.cleveroad.blur_tutorial), not the real one.
// Written only from how this app calls it.
package com.cleveroad.blur_tutorial.state.tutorial

import android.view.View

/**
 * One step of a tutorial: an id (the app sorts steps by it and picks popup text by it) and the
 * view that the step highlights.
 */
abstract class TutorialState(val id: Int) {

    /** The view highlighted while this state is the current one. */
    abstract val viewInsideState: View
}
