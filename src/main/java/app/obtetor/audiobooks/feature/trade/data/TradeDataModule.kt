/*
 * Registers the trade data layer in Koin: the Retrofit service, the repository and the remote data
 * source it uses.
 */
package app.obtetor.audiobooks.feature.trade.data

import app.obtetor.audiobooks.feature.trade.data.remote.service.TradeRetrofitService
import app.obtetor.audiobooks.feature.trade.data.remote.source.TradeRemoteDataSource
import app.obtetor.audiobooks.feature.trade.data.remote.source.TradeRemoteDataSourceImpl
import app.obtetor.audiobooks.feature.trade.data.repository.TradeRepositoryImpl
import app.obtetor.audiobooks.feature.trade.domain.repository.TradeRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val TradeDataModule: Module = module {
    // Built once from the shared Retrofit instance and then reused by every caller.
    single<TradeRetrofitService> {
        get<Retrofit>().create(TradeRetrofitService::class.java)
    }

    // factory gives each injection a new instance. Koin resolves the constructor argument by its
    // parameter type.
    factory<TradeRepository> {
        TradeRepositoryImpl(get())
    }

    factory<TradeRemoteDataSource> {
        TradeRemoteDataSourceImpl(get())
    }
}
