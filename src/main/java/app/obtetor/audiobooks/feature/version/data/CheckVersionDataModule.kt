/*
 * Registers Koin bindings for the version-check data layer: two Retrofit service interfaces, built
 * from a Retrofit instance registered elsewhere, and the repository implementations that receive
 * them.
 */
package app.obtetor.audiobooks.feature.version.data

import app.obtetor.audiobooks.feature.version.data.repository.CheckVersionRepositoryImpl
import app.obtetor.audiobooks.feature.version.data.repository.UtmRepositoryImpl
import app.obtetor.audiobooks.feature.version.data.retrofit.service.CheckVersionRetrofitService
import app.obtetor.audiobooks.feature.version.data.retrofit.service.UtmRetrofitService
import app.obtetor.audiobooks.feature.version.domain.repository.CheckVersionRepository
import app.obtetor.audiobooks.feature.version.domain.repository.UtmRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val CheckVersionDataModule = module {
    // As singletons, each service proxy is created once and shared; resolving fails if no Retrofit
    // binding is loaded.
    single<CheckVersionRetrofitService> { get<Retrofit>().create(CheckVersionRetrofitService::class.java) }
    single<UtmRetrofitService> { get<Retrofit>().create(UtmRetrofitService::class.java) }

    // As factories, repositories are rebuilt on each injection; get() picks the service by
    // constructor parameter type.
    factory<CheckVersionRepository> { CheckVersionRepositoryImpl(get()) }
    factory<UtmRepository> { UtmRepositoryImpl(get()) }

}
