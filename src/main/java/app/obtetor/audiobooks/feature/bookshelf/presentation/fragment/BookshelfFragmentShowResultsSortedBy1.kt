/*
 * Sorts audiobooks by id in ascending order through compareValues; every element must be an
 * AudiobookDomainModel, or the cast throws.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

class BookshelfFragmentShowResultsSortedBy1 <T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as AudiobookDomainModel).id,
        (b as AudiobookDomainModel).id
    )

}
