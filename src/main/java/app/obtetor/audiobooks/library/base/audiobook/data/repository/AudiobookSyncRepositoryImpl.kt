/*
 * Mirrors a server-supplied list of audiobooks and sections into the local Room database. sync
 * drives the pass in three steps. First it removes cached audiobooks missing from the incoming
 * list. Then, for each incoming book, it upserts the book row, its chapters, and its author,
 * narrator, translator, genre and publisher rows. Last, it replaces the whole section table. Book
 * fields merge with the cached row and chapters keep their device-side download and listening
 * state, while the people, genre and publisher rows are wiped and rewritten per book; all of this
 * goes through the single AudiobookDb the class holds, and only the section swap runs inside a
 * transaction.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.repository

import androidx.room.withTransaction
import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookSectionCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AuthorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.GenreCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PublisherCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileStatus
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileType
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookSyncRepository
import java.util.Date

/**
 * Holds no state besides the database, so each sync call works only from the lists it is given and
 * what is already cached.
 */
class AudiobookSyncRepositoryImpl(private val audiobookDb: AudiobookDb) : AudiobookSyncRepository {
    /**
     * Order matters: stale audiobooks are removed first, then the remaining ones are written, then
     * sections are replaced as a whole. A null list counts as empty.
     */
    override suspend fun sync(
        audiobookDomainList: List<AudiobookDomainModel>?,
        audiobookSectionDomainModelList: List<AudiobookSectionDomainModel>?
    ) {
        // Because this runs before any write and the list defaults to empty, a null or empty
        // audiobook list removes every cached audiobook.
        deleteAudiobookIfNeeded(audiobookDomainList.orEmpty())
        insertUpdateData(audiobookDomainList.orEmpty())
        // Sections are written without checking that their audiobookId matches a cached or
        // incoming audiobook.
        insertAudiobookSection(audiobookSectionDomainModelList.orEmpty())
    }

    /**
     * Sections are not merged. The table is cleared and refilled in one transaction, so an empty
     * list leaves no sections at all, and a failed refill leaves the old ones.
     */
    private suspend fun insertAudiobookSection(audiobookSectionDomainModelList: List<AudiobookSectionDomainModel>) {
        audiobookDb.withTransaction {
            audiobookDb.audiobookSectionDao().deleteAll()
            val audiobookSectionList = mutableListOf<AudiobookSectionCache>()
            // Each incoming section maps one to one onto a cache row; nothing here removes
            // duplicates, so repeated entries become repeated rows.
            for (audiobookSectionCache in audiobookSectionDomainModelList) {
                val audiobookSection = AudiobookSectionCache(
                    audiobookId = audiobookSectionCache.audiobookId,
                    section = audiobookSectionCache.section
                )
                audiobookSectionList.add(
                    audiobookSection
                )
            }
            // All sections go in as one batch call after the loop, inside the same transaction as
            // the delete above.
            audiobookDb.audiobookSectionDao().insert(audiobookSectionList)
        }
    }

    /**
     * Each book is handled by a chain of separate DAO calls with no enclosing transaction, so an
     * exception midway leaves the books and child rows already written in place.
     */
    private suspend fun insertUpdateData(audiobookDomainModelList: List<AudiobookDomainModel>) {
        val audiobookList = mutableListOf<AudiobookCache>()
        // Iterates from the end, so for a list [A, B, C] the rows for C are written first and
        // those for A last.
        for (audiobookDomain in audiobookDomainModelList.reversed()) {
            // The book row is written before its children, so the chapter and name rows that carry
            // audiobookDomain.id are added after the book exists.
            val audiobook = insertUpdateAudiobook(audiobookDomain)
            insertUpdateChapters(audiobookDomain)
            insertAuthors(audiobookDomain)
            insertNarrators(audiobookDomain)
            insertTranslators(audiobookDomain)
            insertGenres(audiobookDomain)
            insertPublisher(audiobookDomain)
            audiobookList.add(audiobook)
        }
    }

    private suspend fun insertUpdateAudiobook(audiobookDomain: AudiobookDomainModel): AudiobookCache {
        // The cached row decides the branch: absent means a plain insert, present means a
        // field-by-field merge.
        val audiobookDb = this.audiobookDb.audiobookDao().getById(id = audiobookDomain.id)
        if (audiobookDb == null) {
            // A new book takes every incoming value as is, nulls included.
            val audiobookCache = AudiobookCache(
                audiobookDomain.id,
                audiobookDomain.title,
                audiobookDomain.image,
                audiobookDomain.duration,
                audiobookDomain.durationInMs,
                audiobookDomain.bookshelfOrder,
                audiobookDomain.isLocked,
                audiobookDomain.isTrade,
                audiobookDomain.isHidden,
                audiobookDomain.isInstantTrade,
                audiobookDomain.deliveredAt,
                audiobookDomain.isbn,
                audiobookDomain.sample,
                audiobookDomain.complementary,
                audiobookDomain.description,
                audiobookDomain.size,
                audiobookDomain.totalSize,
                audiobookDomain.language,
                audiobookDomain.edition,
                audiobookDomain.year,
                audiobookDomain.totalProgress,
                audiobookDomain.totalProgressInMs,
                audiobookDomain.rating,
                audiobookDomain.ratingCount,
                audiobookDomain.nextDelivery,
                audiobookDomain.availableUntil,
                audiobookDomain.planId,
                audiobookDomain.planName
            )
            this.audiobookDb.audiobookDao().insert(audiobookCache)
            return audiobookCache
        } else {
            // Merge rule: each incoming field wins unless it is null, in which case the cached
            // value stays. For example, an incoming null title keeps the cached title, while an
            // incoming rating of 4.5 replaces the cached one. A sync can therefore overwrite a
            // field but never clear it back to null.
            val id = audiobookDomain.id
            val title = audiobookDomain.title ?: audiobookDb.title
            val image = audiobookDomain.image ?: audiobookDb.image
            val duration = audiobookDomain.duration ?: audiobookDb.duration
            val durationInSeconds =
                audiobookDomain.durationInMs ?: audiobookDb.durationInSeconds
            val bookshelfOrder = audiobookDomain.bookshelfOrder ?: audiobookDb.bookshelfOrder
            val isLocked = audiobookDomain.isLocked ?: audiobookDb.isLocked
            val isTrade = audiobookDomain.isTrade ?: audiobookDb.isTrade
            val isHidden = audiobookDomain.isHidden ?: audiobookDb.isHidden
            val isInstantTrade = audiobookDomain.isInstantTrade ?: audiobookDb.isInstantTrade
            val deliveredAt = audiobookDomain.deliveredAt ?: audiobookDb.deliveredAt
            val isbn = audiobookDomain.isbn ?: audiobookDb.isbn
            val sample = audiobookDomain.sample ?: audiobookDb.sample
            val complementary = audiobookDomain.complementary ?: audiobookDb.complementary
            val description = audiobookDomain.description ?: audiobookDb.description
            val size = audiobookDomain.size ?: audiobookDb.size
            val totalSize = audiobookDomain.totalSize ?: audiobookDb.totalSize
            val language = audiobookDomain.language ?: audiobookDb.language
            val edition = audiobookDomain.edition ?: audiobookDb.edition
            val year = audiobookDomain.year ?: audiobookDb.year
            val totalProgress = audiobookDomain.totalProgress ?: audiobookDb.totalProgress
            val totalProgressInSeconds =
                audiobookDomain.totalProgressInMs ?: audiobookDb.totalProgressInMs
            val rating = audiobookDomain.rating ?: audiobookDb.rating
            val ratingCount = audiobookDomain.ratingCount ?: audiobookDb.ratingCount
            val nextDelivery = audiobookDomain.nextDelivery ?: audiobookDb.nextDelivery
            val availableUntil = audiobookDomain.availableUntil ?: audiobookDb.availableUntil
            val planId = audiobookDomain.planId ?: audiobookDb.planId
            val planName = audiobookDomain.planName ?: audiobookDb.planName
            // copy receives every field positionally, so the argument order must match the
            // AudiobookCache constructor; a field added to that class needs a matching argument in
            // both branches.
            val audiobookCache = audiobookDb.copy(
                id,
                title,
                image,
                duration,
                durationInSeconds,
                bookshelfOrder,
                isLocked,
                isTrade,
                isHidden,
                isInstantTrade,
                deliveredAt,
                isbn,
                sample,
                complementary,
                description,
                size,
                totalSize,
                language,
                edition,
                year,
                totalProgress,
                totalProgressInSeconds,
                rating,
                ratingCount,
                nextDelivery,
                availableUntil,
                planId,
                planName
            )
            this.audiobookDb.audiobookDao().update(audiobookCache)
            return audiobookCache
        }
    }

    private suspend fun insertUpdateChapters(audiobookDomain: AudiobookDomainModel) {
        // Cached chapters are fetched once per book and then searched in memory by id for each
        // incoming chapter.
        val audiobookChaptersCache =
            audiobookDb.chapterDao().getAllByAudiobookId(audiobookDomain.id)
        val chapters = mutableListOf<ChapterDomainModel>()
        // A null chapter list writes nothing and leaves this book's cached chapters untouched,
        // unlike the name lists below, which are cleared.
        if (audiobookDomain.chapters != null) {
            chapters.addAll(audiobookDomain.chapters)
        }
        for (chapter in chapters) {
            val chapterDb =
                audiobookChaptersCache.find { chapterDb -> chapterDb.id == chapter.id }
            val localFileSize: Long?
            val localFileStatus: Int?
            val localFileType: Int?
            val listenedPosition: Long?
            val isFinished: Boolean
            val modificationDate: Date?
            if (chapterDb != null) {
                localFileSize = chapterDb.localFileSize
                localFileStatus = chapterDb.localFileStatus
                localFileType = chapterDb.localFileType
                listenedPosition = chapterDb.listenedPosition
                isFinished = chapterDb.isFinished
                modificationDate = chapterDb.modificationDate
            } else {
                localFileSize = 0
                localFileStatus = ChapterLocalFileStatus.NONE
                localFileType = ChapterLocalFileType.AUDIOBOOK
                listenedPosition = 0
                // A new chapter counts as finished only when its server progress equals its
                // duration: progress 300000 with durationInMs 300000 gives true, and 299999 gives
                // false.
                isFinished = chapter.progress == chapter.durationInMs
                modificationDate = null
            }
            // Server fields always come from the incoming chapter with no null fallback, unlike
            // the book merge. The local file name is built from the two ids, so book 42 with
            // chapter 7 gives "42-7.mp3".
            val chapterCache = ChapterCache(
                chapter.id,
                audiobookDomain.id,
                chapter.title,
                chapter.progress,
                chapter.remoteFileName,
                chapter.durationInMs,
                chapter.displayOrder,
                chapter.literalDuration,
                chapter.literalSize,
                "${audiobookDomain.id}-${chapter.id}.mp3",
                localFileSize = localFileSize,
                localFileStatus = localFileStatus,
                localFileType = localFileType,
                listenedPosition = listenedPosition,
                isFinished = isFinished,
                modificationDate = modificationDate
            )
            audiobookDb.chapterDao().insert(chapterCache)
        }
    }

    private suspend fun insertAuthors(audiobookDomain: AudiobookDomainModel) {
        // Old rows are removed before the null check, so a null authors list leaves the book with
        // no authors rather than keeping the cached ones.
        audiobookDb.authorDao().deleteByAudiobookId(audiobookDomain.id)
        val authors = audiobookDomain.authors ?: return
        for (author in authors) {
            val authorCache = AuthorCache(
                audiobookId = audiobookDomain.id,
                title = author.title
            )
            audiobookDb.authorDao().insert(authorCache)
        }
    }

    private suspend fun insertNarrators(audiobookDomain: AudiobookDomainModel) {
        // Same clear-then-insert rule as authors: a null narrators list ends with no narrator rows
        // for this book.
        audiobookDb.narratorDao().deleteByAudiobookId(audiobookDomain.id)
        val narrators = audiobookDomain.narrators ?: return
        for (narrator in narrators) {
            val authorCache = NarratorCache(
                audiobookId = audiobookDomain.id,
                title = narrator.title
            )
            audiobookDb.narratorDao().insert(authorCache)
        }
    }

    private suspend fun insertTranslators(audiobookDomain: AudiobookDomainModel) {
        // Same clear-then-insert rule; translators are replaced wholesale on every sync of this
        // book.
        audiobookDb.translatorDao().deleteByAudiobookId(audiobookDomain.id)
        val translators = audiobookDomain.translators ?: return
        for (translator in translators) {
            val translatorCache = TranslatorCache(
                audiobookId = audiobookDomain.id,
                title = translator.title
            )
            audiobookDb.translatorDao().insert(translatorCache)
        }
    }

    private suspend fun insertGenres(audiobookDomain: AudiobookDomainModel) {
        // Same clear-then-insert rule; duplicate genre entries in the input become duplicate rows.
        audiobookDb.genreDao().deleteByAudiobookId(audiobookDomain.id)
        val genres = audiobookDomain.genres ?: return
        for (genre in genres) {
            val genreCache = GenreCache(
                audiobookId = audiobookDomain.id,
                title = genre.title
            )
            audiobookDb.genreDao().insert(genreCache)
        }
    }

    private suspend fun insertPublisher(audiobookDomain: AudiobookDomainModel) {
        // Unlike the list helpers, a publisher row is always inserted, even when the incoming
        // publisher is null, in which case its title is null.
        audiobookDb.publisherDao().deleteByAudiobookId(audiobookDomain.id)
        val publisherCache = PublisherCache(
            audiobookId = audiobookDomain.id,
            title = audiobookDomain.publisher?.title
        )
        audiobookDb.publisherDao().insert(publisherCache)
    }

    private suspend fun deleteAudiobookIfNeeded(audiobookDomainModelList: List<AudiobookDomainModel>) {
        // Every cached book is checked against the incoming list by id with a linear find, giving
        // cached count times incoming count comparisons.
        val audiobookCacheList = audiobookDb.audiobookDao().getAll()
        val audiobooksToDelete: MutableList<AudiobookCache> = mutableListOf()
        // A null result from getAll is treated as nothing to delete.
        if (audiobookCacheList != null) {
            for (audiobookCache in audiobookCacheList) {
                val audiobookDomain =
                    audiobookDomainModelList.find { audiobookDomain -> audiobookDomain.id == audiobookCache.id }
                if (audiobookDomain == null) {
                    audiobooksToDelete.add(audiobookCache)
                }
            }
        }
        // Deletes run one by one after the scan, so the cached list is not changed while it is
        // being iterated.
        for (audiobookCache in audiobooksToDelete) {
            audiobookDb.audiobookDao().delete(audiobookCache)
        }
    }
}
