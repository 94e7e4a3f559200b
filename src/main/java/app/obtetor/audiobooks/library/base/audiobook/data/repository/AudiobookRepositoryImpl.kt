/*
 * Stores audiobooks in the local database and rebuilds them as domain models. Reads load an
 * audiobook row, then query the related rows by the same audiobook id and merge them in with
 * copy(). Writes go the other way: insert saves the main row, then replaces each kind of related
 * row. getById and getDownloadedByAudiobookId share fillAudiobookDomainModel, which loads every
 * related table. getDownloaded builds a lighter model with only authors, narrators, translators
 * and downloaded chapters. All methods share one piece of state, the database held in audiobookDb.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.repository

import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookComplementaryCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AuthorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.GenreCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PublisherCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.toDomain
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookComplementaryDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileType
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * audiobookDb is internal rather than private, and the repository passes itself as `this` to the
 * flow returned by getAllDownloaded.
 */
class AudiobookRepositoryImpl(internal val audiobookDb: AudiobookDb) : AudiobookRepository {
    override suspend fun getDownloaded(): List<AudiobookDomainModel> {
        val audiobookListDomainModel: MutableList<AudiobookDomainModel> = mutableListOf()
        val audiobookList = audiobookDb.audiobookDao().getDownloaded()
        audiobookList.forEach {
            val authorList = audiobookDb.authorDao().getAllByAudiobookId(it.id)
            val narratorList = audiobookDb.narratorDao().getAllByAudiobookId(it.id)
            val translatorList = audiobookDb.translatorDao().getAllByAudiobookId(it.id)
            // Only downloaded chapters are attached here, unlike fillAudiobookDomainModel, which
            // also appends the sample.
            val chapterList = audiobookDb.chapterDao().getDownloadedByAudiobookId(it.id)
            // copy() overwrites these four fields of the mapped row. chapters must be a
            // MutableList, so the mapped list is converted.
            val audiobookDomainModel = it.toDomain().copy(
                chapters = chapterList.map { chapter -> chapter.toDomain() }.toMutableList(),
                authors = authorList.map { author -> author.toDomain() },
                narrators = narratorList.map { narrator -> narrator.toDomain() },
                translators = translatorList.map { translator -> translator.toDomain() }
            )
            audiobookListDomainModel.add(audiobookDomainModel)
        }
        return audiobookListDomainModel
    }

    /**
     * Each cached row with its authors, narrators, translators and downloaded chapters
     * (AudiobookRepositoryImplGetAllDownloadedMapFlow). Re-emits whenever the DAO flow does.
     */
    override fun getAllDownloaded(): Flow<List<AudiobookDomainModel>> =
        AudiobookRepositoryImplGetAllDownloadedMapFlow(audiobookDb.audiobookDao().getAllDownloaded(), this)

    /**
     * A cold flow: each collection runs getById once, emits a single list and completes. It does
     * not re-emit when the database changes, unlike getAllDownloaded.
     */
    override fun getDownloadedByAudiobookId(audiobookId: Int): Flow<List<AudiobookDomainModel>> =
        flow {
            val audiobookDomain = getById(audiobookId)
            // A missing id gives an empty list, not null. A found audiobook carries the full
            // chapter list from fillAudiobookDomainModel.
            emit(if (audiobookDomain != null) listOf(audiobookDomain) else emptyList())
        }

    override suspend fun getDownloadedComplementary(): List<AudiobookDomainModel> {
        // Complementary rows are mapped on their own, with no related rows attached.
        return audiobookDb.audiobookDao().getDownloadedComplementary().map { it.toDomain() }
    }

    /**
     * Returns null when no row has this id. Otherwise the related rows are loaded and merged.
     */
    override suspend fun getById(audiobookId: Int): AudiobookDomainModel? =
        audiobookDb.audiobookDao().getById(audiobookId)?.let { fillAudiobookDomainModel(it) }

    override suspend fun updateInstantTrade(audiobookId: Int, isInstantTrade: Boolean): Int =
        audiobookDb.audiobookDao().updateInstantTrade(audiobookId, isInstantTrade)

    override suspend fun verifyInstantTrade(audiobookId: Int): Boolean =
        audiobookDb.audiobookDao().verifyInstantTrade(audiobookId)

    /**
     * Deletes only through audiobookDao; the author, narrator, translator, genre, publisher,
     * chapter and complementary DAOs are not called here.
     */
    override suspend fun clearAllData(): Int = audiobookDb.audiobookDao().deleteAll()

    override suspend fun insert(audiobookDomain: AudiobookDomainModel): Long {
        with(audiobookDomain) {
            // The row is a field-by-field copy of the scalar properties. Lists and the publisher
            // go to separate tables below, and chapters are not written by this method.
            val audiobookCache = AudiobookCache(
                id = id,
                title = title,
                image = image,
                duration = duration,
                durationInSeconds = durationInMs,
                bookshelfOrder = bookshelfOrder,
                isLocked = isLocked,
                isTrade = isTrade,
                isHidden = isHidden,
                isInstantTrade = isInstantTrade,
                deliveredAt = deliveredAt,
                isbn = isbn,
                sample = sample,
                complementary = complementary,
                description = description,
                size = size,
                totalSize = totalSize,
                language = language,
                edition = edition,
                year = year,
                totalProgress = totalProgress,
                totalProgressInMs = totalProgressInMs,
                rating = rating,
                ratingCount = ratingCount,
                nextDelivery = nextDelivery,
                availableUntil = availableUntil,
                planId = planId,
                planName = planName
            )
            // The main row goes in first. The id the DAO returns is handed back to the caller, but
            // the related rows below are keyed by audiobookDomain.id.
            val audiobookId = audiobookDb.audiobookDao().insert(audiobookCache)
            // Each helper deletes the existing rows for this id before inserting. Inserting the
            // same audiobook twice therefore replaces its related rows instead of duplicating
            // them.
            insertAuthors(audiobookDomain)
            insertNarrators(audiobookDomain)
            insertTranslators(audiobookDomain)
            insertGenres(audiobookDomain)
            insertPublisher(audiobookDomain)
            return audiobookId
        }
    }

    override suspend fun insertComplementary(audiobookComplementaryDomainModel: AudiobookComplementaryDomainModel): Long {
        val audiobookComplementaryCache = AudiobookComplementaryCache(
            audiobookId = audiobookComplementaryDomainModel.id,
            title = audiobookComplementaryDomainModel.title,
            image = audiobookComplementaryDomainModel.image,
            fileSize = audiobookComplementaryDomainModel.fileSize,
        )
        // Any exception from the DAO becomes -1L, so callers tell failure apart from a real id by
        // the negative value.
        return try {
            audiobookDb.audiobookComplementaryDao().insert(audiobookComplementaryCache)
        } catch (e: Exception) {
            -1L // Return -1 in case of failure
        }
    }

    override suspend fun getComplementary(audiobookId: Int): AudiobookComplementaryDomainModel? =
        audiobookDb.audiobookComplementaryDao().getComplementaryByAudiobookId(audiobookId)?.toDomain()

    override suspend fun deleteComplementary(audiobookId: Int): Int =
        audiobookDb.audiobookComplementaryDao().deleteByAudiobookId(audiobookId)

    /**
     * A model with two authors inserted over one that had three leaves exactly two author rows. A
     * null authors list leaves none, because the delete still runs.
     */
    private suspend fun insertAuthors(audiobookDomain: AudiobookDomainModel) {
        audiobookDb.authorDao().deleteByAudiobookId(audiobookDomain.id)
        audiobookDomain.authors?.forEach {
            audiobookDb.authorDao().insert(
                AuthorCache(audiobookId = audiobookDomain.id, title = it.title)
            )
        }
    }

    private suspend fun insertNarrators(audiobookDomain: AudiobookDomainModel) {
        audiobookDb.narratorDao().deleteByAudiobookId(audiobookDomain.id)
        audiobookDomain.narrators?.forEach {
            audiobookDb.narratorDao().insert(
                NarratorCache(audiobookId = audiobookDomain.id, title = it.title)
            )
        }
    }

    private suspend fun insertTranslators(audiobookDomain: AudiobookDomainModel) {
        audiobookDb.translatorDao().deleteByAudiobookId(audiobookDomain.id)
        audiobookDomain.translators?.forEach {
            audiobookDb.translatorDao().insert(
                TranslatorCache(audiobookId = audiobookDomain.id, title = it.title)
            )
        }
    }

    private suspend fun insertGenres(audiobookDomain: AudiobookDomainModel) {
        audiobookDb.genreDao().deleteByAudiobookId(audiobookDomain.id)
        audiobookDomain.genres?.forEach {
            audiobookDb.genreDao().insert(
                GenreCache(audiobookId = audiobookDomain.id, title = it.title)
            )
        }
    }

    /**
     * Unlike the list helpers, this always inserts one row. When publisher is null, that row has a
     * null title.
     */
    private suspend fun insertPublisher(audiobookDomain: AudiobookDomainModel) {
        audiobookDb.publisherDao().deleteByAudiobookId(audiobookDomain.id)
        audiobookDb.publisherDao().insert(
            PublisherCache(audiobookId = audiobookDomain.id, title = audiobookDomain.publisher?.title)
        )
    }

    /**
     * Makes six DAO calls: five related tables, plus two chapter queries merged into one list.
     */
    private suspend fun fillAudiobookDomainModel(audiobookCache: AudiobookCache): AudiobookDomainModel {
        val authorList = audiobookDb.authorDao().getAllByAudiobookId(audiobookCache.id)
        val narratorList = audiobookDb.narratorDao().getAllByAudiobookId(audiobookCache.id)
        val translatorList = audiobookDb.translatorDao().getAllByAudiobookId(audiobookCache.id)
        val publisher = audiobookDb.publisherDao().getByAudiobookId(audiobookCache.id)
        val genreList = audiobookDb.genreDao().getAllByAudiobookId(audiobookCache.id)
        // The sample (chapter 0, file type 1) too: the player's source plays it as one of the audiobook's items.
        val chapterList = audiobookDb.chapterDao().getAllByAudiobookId(audiobookCache.id) +
            audiobookDb.chapterDao().getAllByAudiobookId(audiobookCache.id, localFileType = ChapterLocalFileType.SAMPLE)
        // Every related field is replaced. publisher stays null when no publisher row exists; the
        // list fields become empty lists when their tables have no rows for this id.
        val audiobookDomainModel = audiobookCache.toDomain().copy(
            publisher = publisher?.toDomain(),
            chapters = chapterList.map { it.toDomain() }.toMutableList(),
            genres = genreList.map { it.toDomain() },
            authors = authorList.map { it.toDomain() },
            narrators = narratorList.map { it.toDomain() },
            translators = translatorList.map { it.toDomain() },
        )
        return audiobookDomainModel
    }
}
