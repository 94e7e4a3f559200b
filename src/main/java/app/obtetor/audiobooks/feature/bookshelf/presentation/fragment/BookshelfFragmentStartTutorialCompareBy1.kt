/*
 * Sorts tutorial states by id in ascending order; each element must be a TutorialState for the
 * cast to succeed.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

class BookshelfFragmentStartTutorialCompareBy1 <T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as TutorialState).id,
        (b as TutorialState).id
    )

}
