/*
 * Fetches terms through the network service and returns them as the domain model.
 */
package app.obtetor.audiobooks.feature.terms.data.repository

import app.obtetor.audiobooks.feature.terms.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.terms.data.retrofit.service.TermsRetrofitService
import app.obtetor.audiobooks.feature.terms.domain.model.TermsDomainModel
import app.obtetor.audiobooks.feature.terms.domain.repository.TermsRepository

class TermsRepositoryImpl(private val service: TermsRetrofitService) : TermsRepository {

  /**
   * Suspends until the service call returns, and any exception from that call reaches the caller
   * unhandled.
   */
  override suspend fun getTerms(): TermsDomainModel =
    service.getTerms().toDomainModel()
}
