/*
 * Parcelable domain model holding one audiobook's bookshelf position and hidden flag, so it can
 * travel through Android bundles.
 */
package app.obtetor.audiobooks.feature.bookshelf.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class BookshelfOrderDomainModel(
    val audiobookId: Int = 0,
    val isHidden: Boolean? = null,
    val bookshelfOrder: Int = 0
) : Parcelable {
    override fun toString(): String =
        "BookshelfOrderDomainModel (  audiobookId = $audiobookId  isHidden = $isHidden  bookshelfOrder = $bookshelfOrder )"
}
