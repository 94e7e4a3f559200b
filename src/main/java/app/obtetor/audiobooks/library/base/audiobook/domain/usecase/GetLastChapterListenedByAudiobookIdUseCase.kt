/*
 * Finds the last listened chapter of an audiobook for one local file type, given as an Int such as
 * the ChapterLocalFileType codes, and returns null when the repository finds none.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class GetLastChapterListenedByAudiobookIdUseCase(
    private val chapterRepository: ChapterRepository
) {
    suspend fun execute(audiobookId: Int, localFileType: Int): ChapterDomainModel? {
        return chapterRepository.getLastListenedByAudiobookId(audiobookId, localFileType)
    }
}
