/*
 * Registers the best-sellers data layer with Koin: three repositories bound to their domain
 * interfaces, three remote data sources bound to their interfaces, and one Retrofit service. Each
 * constructor's single argument is resolved by type through get(). The Retrofit service is built
 * from a Retrofit instance that some other Koin module must provide.
 */
package app.obtetor.audiobooks.feature.bestsellers.data

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.BestSellersRecommendedRetrofitService
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.BestSellersRemoteDataSource
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.BestSellersRemoteDataSourceImpl
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.LatestReceivedRemoteDataSource
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.LatestReceivedRemoteDataSourceImpl
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.RecommendedRemoteDataSource
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.RecommendedRemoteDataSourceImpl
import app.obtetor.audiobooks.feature.bestsellers.data.repository.BestSellersRepositoryImpl
import app.obtetor.audiobooks.feature.bestsellers.data.repository.LatestReceivedRepositoryImpl
import app.obtetor.audiobooks.feature.bestsellers.data.repository.RecommendedRepositoryImpl
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.BestSellersRepository
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.LatestReceivedRepository
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.RecommendedRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val BestSellersDataModule: Module = module {
    // A factory builds a new instance on every resolution, so two injection sites never share one
    // repository or source object.
    factory<BestSellersRepository> { BestSellersRepositoryImpl(get()) }
    factory<RecommendedRepository> { RecommendedRepositoryImpl(get()) }
    factory<LatestReceivedRepository> { LatestReceivedRepositoryImpl(get()) }
    factory<BestSellersRemoteDataSource> { BestSellersRemoteDataSourceImpl(get()) }
    factory<RecommendedRemoteDataSource> { RecommendedRemoteDataSourceImpl(get()) }
    factory<LatestReceivedRemoteDataSource> { LatestReceivedRemoteDataSourceImpl(get()) }

    // A single keeps one service proxy per Koin context and reuses it. If no Retrofit is
    // registered, Koin throws the first time the service is requested.
    single {
        get<Retrofit>().create(BestSellersRecommendedRetrofitService::class.java)
    }
}
