/*
 * Registers the home data layer with Koin: a Retrofit service built from an injected Retrofit
 * instance, and a repository assembled from container dependencies.
 */
package app.obtetor.audiobooks.feature.home.data

import app.obtetor.audiobooks.feature.home.data.repository.HomeRepositoryImpl
import app.obtetor.audiobooks.feature.home.data.retrofit.service.HomeRetrofitService
import app.obtetor.audiobooks.feature.home.domain.repository.HomeRepository
import org.koin.dsl.module
import retrofit2.Retrofit

internal val homeDataModule = module {

    // Single definition, so one service instance is shared by every consumer of this Koin
    // container.
    single<HomeRetrofitService> {
        get<Retrofit>().create(HomeRetrofitService::class.java)
    }

    // Factory definition, so each injection gets a new repository; both constructor arguments are
    // resolved by type from the container.
    factory<HomeRepository> {
        HomeRepositoryImpl(get(), get())
    }
}
