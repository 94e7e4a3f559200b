/*
 * Sorts audiobooks by the natural order of their titles in ascending order; elements must be
 * AudiobookDomainModel instances.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

class BookshelfFragmentVerifyOrderBySortedBy2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as AudiobookDomainModel).title,
        (b as AudiobookDomainModel).title
    )

}
