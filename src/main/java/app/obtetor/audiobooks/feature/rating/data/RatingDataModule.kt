/*
 * Koin wiring for the rating data layer: the Retrofit instance from the graph builds the service,
 * the service is passed to the remote data source, and that source is passed to the repository.
 */
package app.obtetor.audiobooks.feature.rating.data

import app.obtetor.audiobooks.feature.rating.data.remote.service.RatingRetrofitService
import app.obtetor.audiobooks.feature.rating.data.remote.source.SendRatingRemoteDataSource
import app.obtetor.audiobooks.feature.rating.data.remote.source.SendRatingRemoteDataSourceImpl
import app.obtetor.audiobooks.feature.rating.data.repository.RatingRepositoryImpl
import app.obtetor.audiobooks.feature.rating.domain.repository.RatingRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val RatingDataModule = module {
    // One service instance is built from the Koin-resolved Retrofit and reused, so Retrofit must
    // be registered in the graph.
    single {
        get<Retrofit>().create(RatingRetrofitService::class.java)
    }

    // Factories return a new repository and data source on every lookup.
    factory<RatingRepository> {
        RatingRepositoryImpl(
            remoteDataSource = get(),
        )
    }

    factory<SendRatingRemoteDataSource> {
        SendRatingRemoteDataSourceImpl(
            service = get(),
        )
    }
}
