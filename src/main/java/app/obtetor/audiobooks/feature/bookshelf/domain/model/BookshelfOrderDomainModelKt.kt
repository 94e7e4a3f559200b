/*
 * Maps a domain order entry to the data-layer model field by field; JvmName sets the class name
 * Java code sees.
 */
@file:JvmName("BookshelfOrderDomainModelKt")

package app.obtetor.audiobooks.feature.bookshelf.domain.model

import app.obtetor.audiobooks.feature.bookshelf.data.model.BookshelfOrderDataModel

fun BookshelfOrderDomainModel.toDataModel() = BookshelfOrderDataModel(
    audiobookId = audiobookId,
    isHidden = isHidden,
    bookshelfOrder = bookshelfOrder
)
