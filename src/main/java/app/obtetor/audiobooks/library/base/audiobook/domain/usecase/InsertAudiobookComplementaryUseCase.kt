/*
 * Exposes one action, inserting an audiobook's complementary model, by forwarding it unchanged to
 * the audiobook repository.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookComplementaryDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class InsertAudiobookComplementaryUseCase(
    private val audiobookRepository: AudiobookRepository
) {

    /**
     * Suspends until the repository call finishes and returns its result as is, so it must be
     * called from a coroutine.
     */
    suspend fun execute(audiobookComplementaryDomainModel: AudiobookComplementaryDomainModel) =
        audiobookRepository.insertComplementary(audiobookComplementaryDomainModel)
}
