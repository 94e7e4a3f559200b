/*
 * Each call returns a new, empty, mutable list, so callers never share one instance.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

internal object BookshelfFragmentEmptyStates : () -> MutableList<TutorialState> {
    override fun invoke(): MutableList<TutorialState> = ArrayList()
}
