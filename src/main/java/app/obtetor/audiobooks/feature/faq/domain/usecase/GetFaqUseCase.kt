/*
 * Passes FAQ loading straight through to the repository with one suspending call, adding no
 * filtering or mapping.
 */
package app.obtetor.audiobooks.feature.faq.domain.usecase

import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel
import app.obtetor.audiobooks.feature.faq.domain.repository.FaqRepository

class GetFaqUseCase(private val repository: FaqRepository) {

    suspend fun execute(): List<FaqResponseModel> = repository.getFaq()
}
