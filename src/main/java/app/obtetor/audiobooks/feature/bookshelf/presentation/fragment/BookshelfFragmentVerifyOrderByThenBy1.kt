/*
 * Breaks ties from an earlier comparator by ascending title.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

class BookshelfFragmentVerifyOrderByThenBy1 <T> (private val thenBy: Comparator<T>): Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // The earlier comparator always decides first; for example, if the ratings are equal, the
        // titles "A" and "B" then put "A" first.
        val previousCompare = thenBy.compare(a, b)
        return if (previousCompare != 0) previousCompare
        else compareValues(
            (a as AudiobookDomainModel).title,
            (b as AudiobookDomainModel).title
        )
    }
}
