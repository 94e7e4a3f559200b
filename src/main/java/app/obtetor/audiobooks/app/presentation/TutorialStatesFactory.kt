/*
 * Supplies the tutorial state list as a new, empty mutable list on each call.
 */
package app.obtetor.audiobooks.app.presentation

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

internal object TutorialStatesFactory : () -> List<TutorialState> {

    override fun invoke(): List<TutorialState> {
        return mutableListOf()
    }

}
