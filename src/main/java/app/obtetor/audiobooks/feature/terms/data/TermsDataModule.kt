/*
 * Registers one terms network service, built by the Retrofit instance taken from Koin, and a
 * repository that is created anew on each injection.
 */
package app.obtetor.audiobooks.feature.terms.data

import app.obtetor.audiobooks.feature.terms.data.repository.TermsRepositoryImpl
import app.obtetor.audiobooks.feature.terms.data.retrofit.service.TermsRetrofitService
import app.obtetor.audiobooks.feature.terms.domain.repository.TermsRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val TermsDataModule = module {

  single<TermsRetrofitService> { get<Retrofit>().create(TermsRetrofitService::class.java) }

  factory<TermsRepository> { TermsRepositoryImpl(get()) }
}
