/*
 * Binds the check-status data layer in Koin: the repository depends on the Retrofit service, which
 * is created once from a Retrofit instance supplied by another module.
 */
package app.obtetor.audiobooks.feature.check.data

import app.obtetor.audiobooks.feature.check.data.repository.CheckStatusRepositoryImpl
import app.obtetor.audiobooks.feature.check.data.retrofit.service.CheckStatusRetrofitService
import app.obtetor.audiobooks.feature.check.domain.repository.CheckStatusRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val CheckStatusDataModule = module {
    // A new repository is built on each injection, but it receives the shared singleton service
    // below.
    factory<CheckStatusRepository> {
        CheckStatusRepositoryImpl(service = get())
    }
    single<CheckStatusRetrofitService> {
        // Resolution fails at first use unless some loaded module provides Retrofit.
        get<Retrofit>().create(
            CheckStatusRetrofitService::class.java
        )
    }
}
