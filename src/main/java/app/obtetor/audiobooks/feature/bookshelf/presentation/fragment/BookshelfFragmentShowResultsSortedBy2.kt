/*
 * Sorts audiobooks by id in ascending order through compareValues; each element is cast to
 * AudiobookDomainModel, which fails for other types.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

class BookshelfFragmentShowResultsSortedBy2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as AudiobookDomainModel).id,
        (b as AudiobookDomainModel).id
    )
}
