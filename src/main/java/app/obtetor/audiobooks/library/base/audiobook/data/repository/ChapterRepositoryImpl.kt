package app.obtetor.audiobooks.library.base.audiobook.data.repository

import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.toDomain
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileStatus
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileType
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository
import java.util.Date

class ChapterRepositoryImpl(
    private val audiobookDb: AudiobookDb
) : ChapterRepository {
    /**
     * Fields not set here keep the defaults of ChapterCache; modificationDate is stamped with the
     * current time.
     */
    override suspend fun insertAudiobookChapterSample(chapterDomainModel: ChapterDomainModel) {
        audiobookDb.chapterDao().insert(
            ChapterCache(
                id = chapterDomainModel.id,
                audiobookId = chapterDomainModel.audiobookId,
                title = chapterDomainModel.title,
                progress = chapterDomainModel.progress,
                remoteFileName = chapterDomainModel.remoteFileName,
                durationInMs = chapterDomainModel.durationInMs,
                displayOrder = chapterDomainModel.displayOrder,
                literalDuration = chapterDomainModel.literalDuration,
                literalSize = chapterDomainModel.literalSize,
                localFileName = chapterDomainModel.localFileName,
                localFileType = chapterDomainModel.localFileType,
                modificationDate = Date(System.currentTimeMillis())
            )
        )
    }

    /**
     * Which chapters count as downloaded, and their order, are set by the DAO query; each row is
     * mapped to a domain model.
     */
    override suspend fun getDownloadedByAudiobookId(audiobookId: Int): List<ChapterDomainModel> {
        return audiobookDb.chapterDao()
            .getDownloadedByAudiobookId(audiobookId)
            .map {
                it.toDomain()
            }
    }

    /**
     * Gives null when the DAO finds no matching row; localFileType is passed through as a raw Int.
     */
    override suspend fun getLastListenedByAudiobookId(
        audiobookId: Int,
        localFileType: Int
    ): ChapterDomainModel? {
        return audiobookDb.chapterDao()
            .getLastListenedByAudiobookId(audiobookId, localFileType)
            ?.toDomain()
    }

    override suspend fun updateProgress(
        audiobookId: Int,
        chapterId: Int,
        listenedPosition: Long,
        isFinish: Boolean
    ) {
        val chapterDao = audiobookDb.chapterDao()
        // Both ids are needed to find the row; if no row is stored, the method returns without
        // writing anything.
        var chapterCache = chapterDao.getById(audiobookId, chapterId)
        // Progress is only tracked for chapters of local file type 2
        if (chapterCache == null || chapterCache.localFileType != ChapterLocalFileType.AUDIOBOOK)
            return

        // progress and listenedPosition both get the same position, and the finish flag is stored
        // as given.
        chapterCache = chapterCache!!.copy(
            progress = listenedPosition,
            listenedPosition = listenedPosition,
            isFinished = isFinish,
            modificationDate = Date(System.currentTimeMillis())
        )
        audiobookDb.chapterDao().update(chapterCache)

        // The total is read back only after the chapter update, so it already includes the new
        // position. If the DAO returns null, the chapter change is kept but the audiobook row is
        // left as it was.
        val progress = audiobookDb.chapterDao().getProgressByAudiobookId(audiobookId)
            ?: return
        val audiobookDao = audiobookDb.audiobookDao()
        val audiobookCache = audiobookDao.getById(audiobookId)
        // If the audiobook row is missing, the chapter stays updated and no total is written.
        if (audiobookCache != null) {
            audiobookDb.audiobookDao().update(
                audiobookCache.copy(
                    totalProgressInMs = progress,
                    modificationDate = Date(System.currentTimeMillis())
                )
            )
        }
    }

    /**
     * Targets one chapter by audiobookId and id and returns the DAO's Int result unchanged.
     */
    override suspend fun updateLocalFileStatus(
        audiobookId: Int,
        id: Int,
        localFileStatus: Int
    ): Int {
        return audiobookDb.chapterDao().updateLocalFileStatus(
            audiobookId, id, localFileStatus
        )
    }

    /**
     * Applies one status to every chapter row the DAO matches for the audiobook.
     */
    override suspend fun updateLocalFileStatusByAudiobookId(
        audiobookId: Int,
        localFileStatus: Int
    ): Int {
        return audiobookDb.chapterDao().updateLocalFileStatusByAudiobookId(
            audiobookId, localFileStatus
        )
    }

    override suspend fun updateLocalFileSize(
        audiobookId: Int,
        id: Int,
        localFileSize: Long
    ): Int {
        return audiobookDb.chapterDao().updateLocalFileSize(
            audiobookId, id, localFileSize
        )
    }

    /**
     * Returns null for null input; otherwise a new list in the same order, where chapters with no
     * stored row are passed through unchanged.
     */
    override suspend fun fillAuxData(
        audiobookId: Int,
        chapters: MutableList<ChapterDomainModel>?
    ): MutableList<ChapterDomainModel>? {
        chapters ?: return null
        val chaptersToReturn = mutableListOf<ChapterDomainModel>()

        chapters.forEach {
            // One DAO lookup per chapter. For a stored row, null fields fall back to 0, NONE or
            // AUDIOBOOK, and the file name is rebuilt from the ids: audiobookId 7 and chapter id 3
            // give "7-3.mp3".
            val chapter = audiobookDb.chapterDao().getById(audiobookId, it.id)
            chaptersToReturn.add(
                if (chapter != null)
                    it.copy(
                        audiobookId = chapter.audiobookId,
                        progress = chapter.progress,
                        listenedPosition = chapter.listenedPosition ?: 0,
                        localFileSize = chapter.localFileSize ?: 0,
                        localFileStatus = chapter.localFileStatus ?: ChapterLocalFileStatus.NONE,
                        localFileType = chapter.localFileType ?: ChapterLocalFileType.AUDIOBOOK,
                        localFileName = "${audiobookId}-${it.id}.mp3",
                        isFinished = chapter.isFinished
                    )
                else
                    it
            )
        }

        return chaptersToReturn
    }

    override suspend fun getById(audiobookId: Int, id: Int): ChapterDomainModel? =
        audiobookDb.chapterDao().getById(audiobookId, id)?.toDomain()

    /**
     * Clears chapter rows only; this call does not change audiobook rows or their totals.
     */
    override suspend fun deleteAll() {
        audiobookDb.chapterDao().deleteAll()
    }
}
