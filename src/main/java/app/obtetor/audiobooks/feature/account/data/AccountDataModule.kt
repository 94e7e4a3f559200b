/*
 * Wires the account data layer, where the repository bound to SubscriberRepository gets its
 * Retrofit service from the single declared below.
 */
package app.obtetor.audiobooks.feature.account.data

import app.obtetor.audiobooks.feature.account.data.retrofit.service.SubscriberRetrofitService
import app.obtetor.audiobooks.feature.account.domain.repository.SubscriberRepository
import app.obtetor.audiobooks.feature.account.data.repository.SubscriberRepositoryImpl
import org.koin.dsl.module
import retrofit2.Retrofit

internal val accountDataModule = module {
    // A factory gives each injection a new repository; its only state is the shared service.
    factory<SubscriberRepository> {
        SubscriberRepositoryImpl(
            service = get()
        )
    }

    // Creates the service once from a Retrofit instance that some loaded module must provide.
    single {
        get<Retrofit>()
            .create(SubscriberRetrofitService::class.java)
    }
}
