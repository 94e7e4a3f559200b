/*
 * Orders tutorial states by ascending id; elements that are not TutorialState throw
 * ClassCastException.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

class HomeFragmentTutorialIdComparator<T> : Comparator<T> {
	override fun compare(a: T, b: T): Int =
			(a as TutorialState).id
			.compareTo((b as TutorialState).id)
}
