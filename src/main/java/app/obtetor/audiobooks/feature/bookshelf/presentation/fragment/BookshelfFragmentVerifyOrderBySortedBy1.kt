/*
 * Sorts audiobooks by bookshelfOrder in ascending order; each element must be an
 * AudiobookDomainModel, or the cast throws.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

class BookshelfFragmentVerifyOrderBySortedBy1 <T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as AudiobookDomainModel).bookshelfOrder,
        (b as AudiobookDomainModel).bookshelfOrder
    )



}
