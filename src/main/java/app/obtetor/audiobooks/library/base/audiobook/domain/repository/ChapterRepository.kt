/*
 * Declares suspend chapter operations keyed by audiobook id: listing downloaded chapters, saving
 * listening progress, finding the last listened chapter, updating local file status and size,
 * inserting sample chapters and filling extra data. Status and type arguments are plain Ints, so
 * the compiler does not limit them to the ChapterLocalFileStatus or ChapterLocalFileType codes.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.repository

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel

interface ChapterRepository {
    suspend fun getDownloadedByAudiobookId(audiobookId: Int): List<ChapterDomainModel>?

    suspend fun updateProgress(
        audiobookId: Int,
        chapterId: Int,
        listenedPosition: Long,
        isFinish: Boolean
    )

    suspend fun getLastListenedByAudiobookId(audiobookId: Int, localFileType: Int): ChapterDomainModel?

    suspend fun updateLocalFileStatusByAudiobookId(audiobookId: Int, localFileStatus: Int): Int

    /**
     * As in getById, a chapter is addressed by its audiobook id together with its own id.
     */
    suspend fun updateLocalFileStatus(audiobookId: Int, id: Int, localFileStatus: Int): Int

    suspend fun updateLocalFileSize(audiobookId: Int, id: Int, localFileSize: Long): Int

    suspend fun insertAudiobookChapterSample(chapterDomainModel: ChapterDomainModel)

    /**
     * Takes and returns a nullable mutable list; the implementation decides whether it fills the
     * given list in place or returns another one.
     */
    suspend fun fillAuxData(audiobookId: Int, chapters: MutableList<ChapterDomainModel>?): MutableList<ChapterDomainModel>?

    suspend fun getById(audiobookId: Int, id: Int): ChapterDomainModel?

    suspend fun deleteAll()
}
