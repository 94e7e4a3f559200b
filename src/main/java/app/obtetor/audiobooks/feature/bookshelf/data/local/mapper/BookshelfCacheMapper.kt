/*
 * Converts between the cached row type and the remote audiobook model in both directions. Reading
 * copies each field of the embedded model into a new AudiobookRemoteModel. Writing wraps each
 * model in a cache row whose id stays at its default, so Room generates one. The public list
 * functions are the entry points, and the private single-item overloads are chosen by parameter
 * type.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.local.mapper

import app.obtetor.audiobooks.feature.bookshelf.data.local.model.BookshelfCache
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel

object BookshelfCacheMapper {

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun map(cacheData: List<BookshelfCache>): List<AudiobookRemoteModel> {
        return cacheData.map { map(it) }
    }

    /**
     * Builds a new object field by field rather than returning the embedded one, so a field added
     * to AudiobookRemoteModel must also be added here to be carried over from the cache.
     */
    private fun map(cacheData: BookshelfCache): AudiobookRemoteModel {
        return AudiobookRemoteModel(
            id = cacheData.audiobook.id,
            title = cacheData.audiobook.title,
            image = cacheData.audiobook.image,
            duration = cacheData.audiobook.duration,
            durationInMs = cacheData.audiobook.durationInMs,
            bookshelfOrder = cacheData.audiobook.bookshelfOrder,
            isLocked = cacheData.audiobook.isLocked,
            isTrade = cacheData.audiobook.isTrade,
            isHidden = cacheData.audiobook.isHidden,
            isInstantTrade = cacheData.audiobook.isInstantTrade,
            deliveredAt = cacheData.audiobook.deliveredAt,
            isbn = cacheData.audiobook.isbn,
            sample = cacheData.audiobook.sample,
            description = cacheData.audiobook.description,
            size = cacheData.audiobook.size,
            totalSize = cacheData.audiobook.totalSize,
            language = cacheData.audiobook.language,
            edition = cacheData.audiobook.edition,
            year = cacheData.audiobook.year,
            totalProgress = cacheData.audiobook.totalProgress,
            rating = cacheData.audiobook.rating,
            ratingCount = cacheData.audiobook.ratingCount,
            publisher = cacheData.audiobook.publisher,
            chapters = cacheData.audiobook.chapters,
            genres = cacheData.audiobook.genres,
            authors = cacheData.audiobook.authors,
            planId = cacheData.audiobook.planId,
            nextDelivery = cacheData.audiobook.nextDelivery,
            availableUntil = cacheData.audiobook.availableUntil
        )
    }

    fun mapBookshelfToCache(bookshelfList: List<AudiobookRemoteModel>): List<BookshelfCache> {
        return bookshelfList.map { map(it) }
    }

    /**
     * bookShelfId stays 0, so under the DAO's REPLACE strategy each inserted item gets a newly
     * generated key instead of matching an existing row.
     */
    private fun map(remote: AudiobookRemoteModel): BookshelfCache {
        return BookshelfCache(
            audiobook = remote
        )
    }
}
