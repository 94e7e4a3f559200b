/*
 * Forwards a chapter's listened position and finished flag to the chapter repository.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class UpdateChapterProgressUseCase(
    private val repository: ChapterRepository
) {

    /**
     * This has a block body, so it returns Unit whatever the repository returns.
     */
    suspend fun execute(audiobookId: Int, chapterId: Int, listenedPosition: Long, isFinish: Boolean) {
        repository.updateProgress(audiobookId, chapterId, listenedPosition, isFinish)
    }
}
