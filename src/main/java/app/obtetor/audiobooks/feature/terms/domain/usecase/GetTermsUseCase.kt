/*
 * Passes terms requests straight to the injected repository, returning its model and letting its
 * exceptions propagate.
 */
package app.obtetor.audiobooks.feature.terms.domain.usecase

import app.obtetor.audiobooks.feature.terms.domain.model.TermsDomainModel
import app.obtetor.audiobooks.feature.terms.domain.repository.TermsRepository

class GetTermsUseCase(private val termsRepository: TermsRepository) {

    suspend fun execute() : TermsDomainModel {
        return termsRepository.getTerms()
    }
}
