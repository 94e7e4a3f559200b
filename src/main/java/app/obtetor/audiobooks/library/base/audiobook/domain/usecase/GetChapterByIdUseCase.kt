/*
 * Looks up one chapter by audiobook id and chapter id, both of which are required; a null result
 * passes straight through to the caller.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class GetChapterByIdUseCase(private val chapterRepository: ChapterRepository) {
    suspend fun execute(
        audiobookId: Int,
        id: Int,
    ): ChapterDomainModel? {
        return chapterRepository.getById(audiobookId, id)
    }
}
