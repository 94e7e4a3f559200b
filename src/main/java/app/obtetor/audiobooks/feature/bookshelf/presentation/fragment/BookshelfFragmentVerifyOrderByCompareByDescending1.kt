/*
 * Puts the highest rating first, because b is compared against a; elements must be
 * AudiobookDomainModel instances.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

class BookshelfFragmentVerifyOrderByCompareByDescending1 <T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (b as AudiobookDomainModel).rating,
        (a as AudiobookDomainModel).rating
    )


}
