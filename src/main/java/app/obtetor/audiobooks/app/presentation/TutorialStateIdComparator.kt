/*
 * Orders tutorial states by ascending id, so sorting them follows id order.
 */
package app.obtetor.audiobooks.app.presentation

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

class TutorialStateIdComparator : Comparator<TutorialState> {
    override fun compare(o1: TutorialState, o2: TutorialState): Int = compareValues(o1.id, o2.id)
}
