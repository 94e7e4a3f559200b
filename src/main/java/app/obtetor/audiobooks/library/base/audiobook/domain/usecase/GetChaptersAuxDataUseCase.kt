/*
 * Hands an audiobook id and a nullable chapter list to ChapterRepository.fillAuxData and returns
 * its result, which may be null or a different list from the one passed in.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class GetChaptersAuxDataUseCase(private val chapterRepository: ChapterRepository) {
    suspend fun execute(
        audiobookId: Int,
        chapters: MutableList<ChapterDomainModel>?,
    ): MutableList<ChapterDomainModel>? {
        return chapterRepository.fillAuxData(audiobookId, chapters)
    }
}
