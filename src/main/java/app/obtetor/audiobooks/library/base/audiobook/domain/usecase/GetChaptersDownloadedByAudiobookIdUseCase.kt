/*
 * Lists the downloaded chapters of one audiobook; the result is nullable, so callers must handle
 * null as well as an empty list.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class GetChaptersDownloadedByAudiobookIdUseCase(
    private val chapterRepository: ChapterRepository,
) {
    suspend fun execute(audiobookId: Int): List<ChapterDomainModel>? {
        return chapterRepository.getDownloadedByAudiobookId(audiobookId)
    }
}
