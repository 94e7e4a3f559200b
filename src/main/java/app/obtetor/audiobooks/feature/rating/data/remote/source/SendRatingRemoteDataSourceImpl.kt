/*
 * Posts a rating through the Retrofit service and returns every outcome as a single-value Flow of
 * DataResultRemote.
 */
package app.obtetor.audiobooks.feature.rating.data.remote.source

import app.obtetor.audiobooks.feature.rating.data.remote.service.RatingRetrofitService
import app.obtetor.audiobooks.feature.rating.data.remote.service.request.SendRatingDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.data.model.mapRemoteErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.HttpException

class SendRatingRemoteDataSourceImpl(
    private val service: RatingRetrofitService,
) : SendRatingRemoteDataSource {

    /**
     * The request runs as soon as sendRating is called, not when the flow is collected, because
     * flowOf receives an already computed value.
     */
    override suspend fun sendRating(sendRatingDataModel: SendRatingDataModel): Flow<DataResultRemote<Any>> = flowOf(
        try {
            val response = service.sendRating(sendRatingDataModel = sendRatingDataModel)

            // A 2xx status gives Success with a placeholder Any because the body is empty, while
            // other statuses are wrapped in HttpException and mapped.
            if (response.isSuccessful) DataResultRemote.Success(response = Any())
            else HttpException(response).mapRemoteErrors()
        } catch (throwable: Throwable) {
            // Exceptions thrown by the call itself are also mapped into a result instead of
            // propagating.
            throwable.mapRemoteErrors()
        }
    )
}
