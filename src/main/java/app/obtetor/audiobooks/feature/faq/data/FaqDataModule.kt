/*
 * Registers the FAQ data layer in Koin: a new repository per injection, each wrapping one shared
 * service generated from the container's Retrofit instance.
 */
package app.obtetor.audiobooks.feature.faq.data

import app.obtetor.audiobooks.feature.faq.data.repository.FaqRepositoryImpl
import app.obtetor.audiobooks.feature.faq.data.retrofit.FaqRetrofitService
import app.obtetor.audiobooks.feature.faq.domain.repository.FaqRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val FaqDataModule = module {
    factory<FaqRepository> { FaqRepositoryImpl(get()) }
    single<FaqRetrofitService> { (get() as Retrofit).create(FaqRetrofitService::class.java) }
}
