/*
 * Forwards audiobook and section lists straight to AudiobookSyncRepository.sync with no checks, so
 * null or empty lists reach the repository as given.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookSyncRepository

class AudiobookSyncUseCase(private val audiobookSyncRepository: AudiobookSyncRepository) {
    /**
     * The return type is inferred from sync, which declares none, so execute returns Unit.
     */
    suspend fun execute(
        audiobookDomainModelList: List<AudiobookDomainModel>?,
        audiobookSectionDomainModelList: List<AudiobookSectionDomainModel>?,
    ) = audiobookSyncRepository.sync(audiobookDomainModelList, audiobookSectionDomainModelList)
}
