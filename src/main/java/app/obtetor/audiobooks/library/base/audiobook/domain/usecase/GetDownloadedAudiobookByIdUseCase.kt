/*
 * Returns the repository's Flow for one audiobook id, typed as a List rather than a single item;
 * execute itself does not suspend.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository
import kotlinx.coroutines.flow.Flow

class GetDownloadedAudiobookByIdUseCase(private val audiobookRepository: AudiobookRepository) {
    fun execute(audiobookId: Int): Flow<List<AudiobookDomainModel>> =
        audiobookRepository.getDownloadedByAudiobookId(audiobookId)
}
