/*
 * Declares the register feature's Koin bindings: Retrofit service interfaces are built from an
 * injected Retrofit instance, and repository interfaces are bound to implementations that take
 * those services.
 */
package app.obtetor.audiobooks.feature.register.data

import app.obtetor.audiobooks.feature.register.data.repository.GenresRepositoryImpl
import app.obtetor.audiobooks.feature.register.data.repository.RegisterRepositoryImpl
import app.obtetor.audiobooks.feature.register.data.retrofit.service.GenresRetrofitService
import app.obtetor.audiobooks.feature.register.data.retrofit.service.RegisterRetrofitService
import app.obtetor.audiobooks.feature.register.domain.repository.GenresRepository
import app.obtetor.audiobooks.feature.register.domain.repository.RegisterRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val RegisterDataModule = module {
    // Retrofit Service
    single { get<Retrofit>().create(RegisterRetrofitService::class.java) }
    // Singletons, so each service proxy is created once; another module must provide Retrofit, or
    // resolution fails.
    single { get<Retrofit>().create(GenresRetrofitService::class.java) }

    // Repository Impl
    factory<RegisterRepository> { RegisterRepositoryImpl(get()) }
    // Factories give each injection a new repository, whose get() resolves the shared service by
    // constructor type.
    factory<GenresRepository> { GenresRepositoryImpl(get()) }
}
