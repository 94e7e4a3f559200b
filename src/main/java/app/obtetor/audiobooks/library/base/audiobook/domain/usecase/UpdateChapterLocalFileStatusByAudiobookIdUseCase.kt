/*
 * Forwards an audiobook id and a local file status to the chapter repository's by-audiobook-id
 * update; unlike the per-chapter variant, it takes no chapter id.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class UpdateChapterLocalFileStatusByAudiobookIdUseCase(
    private val chapterRepository: ChapterRepository
) {

    suspend fun execute(audiobookId: Int, localFileStatus: Int) =
        chapterRepository.updateLocalFileStatusByAudiobookId(audiobookId, localFileStatus)
}
