/*
 * Passes one chapter to ChapterRepository.insertAudiobookChapterSample and returns Unit; any
 * exception thrown by the repository propagates to the caller.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository

class InsertAudiobookChapterSampleUseCase(private val chapterRepository: ChapterRepository) {
    suspend fun execute(chapterDomainModel: ChapterDomainModel) {
        chapterRepository.insertAudiobookChapterSample(chapterDomainModel)
    }
}
