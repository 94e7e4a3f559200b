/*
 * Supplies a fresh, empty mutable list of tutorial states on every call.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

internal object HomeFragmentEmptyStates : Function0<List<TutorialState>> {
	override fun invoke(): List<TutorialState> = ArrayList()
}
