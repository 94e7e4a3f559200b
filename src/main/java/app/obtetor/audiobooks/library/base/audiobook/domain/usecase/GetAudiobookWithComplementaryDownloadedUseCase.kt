/*
 * Returns the repository's downloaded complementary list as AudiobookDomainModel items, with the
 * return type inferred from getDownloadedComplementary.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class GetAudiobookWithComplementaryDownloadedUseCase(
    private val audiobookRepository: AudiobookRepository,
) {
    suspend fun execute() = audiobookRepository.getDownloadedComplementary()
}
