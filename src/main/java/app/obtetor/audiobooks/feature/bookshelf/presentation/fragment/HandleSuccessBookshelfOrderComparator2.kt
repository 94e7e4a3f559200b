/*
 * Ascending bookshelfOrder ordering: for orders 3 and 1, compare returns positive, putting 1
 * first; null precedes values.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.util.Comparator

class HandleSuccessBookshelfOrderComparator2<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as AudiobookDomainModel).bookshelfOrder, (b as AudiobookDomainModel).bookshelfOrder)
}
