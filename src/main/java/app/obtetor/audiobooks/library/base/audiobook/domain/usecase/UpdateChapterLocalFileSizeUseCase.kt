/*
 * Forwards a new local file size for one chapter, addressed by audiobook id plus chapter id, to
 * the chapter repository.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class UpdateChapterLocalFileSizeUseCase(
    private val repository: ChapterRepository
) {

    suspend fun execute(audiobookId: Int, id: Int, localFileSize: Long) =
        repository.updateLocalFileSize(audiobookId, id, localFileSize)
}
