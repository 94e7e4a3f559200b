package app.obtetor.audiobooks.library.base.billing.data

import app.obtetor.audiobooks.library.base.billing.data.repository.BillingRepository
import app.obtetor.audiobooks.library.base.billing.data.service.SubscribeRetrofitService
import org.koin.dsl.module
import retrofit2.Retrofit

val billingDataModule = module {
    single<SubscribeRetrofitService> { get<Retrofit>().create(SubscribeRetrofitService::class.java) }

    // One repository, so the whole app shares a single Play Billing connection.
    single { BillingRepository(get(), get()) }
}
