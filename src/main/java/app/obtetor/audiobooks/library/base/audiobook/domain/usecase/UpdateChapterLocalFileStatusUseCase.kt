/*
 * Forwards a local file status for one chapter, keyed by both audiobook id and chapter id, to the
 * chapter repository.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class UpdateChapterLocalFileStatusUseCase(
    private val chapterRepository: ChapterRepository
) {

    suspend fun execute(audiobookId: Int, id: Int, localFileStatus: Int) =
        chapterRepository.updateLocalFileStatus(audiobookId, id, localFileStatus)
}
