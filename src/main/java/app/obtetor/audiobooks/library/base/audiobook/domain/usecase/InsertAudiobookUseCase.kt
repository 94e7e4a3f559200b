/*
 * Forwards an audiobook domain model, unchanged, to the repository's insert as one suspendable
 * action.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class InsertAudiobookUseCase(
    private val audiobookRepository: AudiobookRepository
) {
    /**
     * The return type is inferred from the repository's insert.
     */
    suspend fun execute(audiobookDomainModel: AudiobookDomainModel) =
        audiobookRepository.insert(audiobookDomainModel)
}
