/*
 * Binds the external validation repository as a factory, so each injection gets a new instance,
 * while all of them share one Retrofit service built from the graph's Retrofit.
 */
package app.obtetor.audiobooks.feature.externalvalidation.data

import app.obtetor.audiobooks.feature.externalvalidation.data.repository.ExternalValidationRepositoryImpl
import app.obtetor.audiobooks.feature.externalvalidation.data.retrofit.service.ExternalValidationRetrofitService
import app.obtetor.audiobooks.feature.externalvalidation.domain.repository.ExternalValidationRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val ExternalValidationDataModule = module {
    factory<ExternalValidationRepository> { ExternalValidationRepositoryImpl(get<ExternalValidationRetrofitService>()) }
    single { get<Retrofit>().create(ExternalValidationRetrofitService::class.java) }
}
