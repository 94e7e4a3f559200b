/*
 * Implements the FAQ repository by returning the service's result directly, so any exception the
 * network call throws reaches the caller unchanged.
 */
package app.obtetor.audiobooks.feature.faq.data.repository

import app.obtetor.audiobooks.feature.faq.data.retrofit.FaqRetrofitService
import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel
import app.obtetor.audiobooks.feature.faq.domain.repository.FaqRepository

class FaqRepositoryImpl(
    private val service: FaqRetrofitService
) : FaqRepository {
    override suspend fun getFaq(): List<FaqResponseModel> {
        return service.getFaq()
    }
}
