/*
 * Declares the Retrofit GET call to audiobook/home, suspending until the response decodes into
 * HomeDataModel.
 */
package app.obtetor.audiobooks.feature.home.data.retrofit.service

import app.obtetor.audiobooks.feature.home.data.retrofit.response.HomeDataModel
import retrofit2.http.GET

internal interface HomeRetrofitService {

    @GET("audiobook/home")
    suspend fun getHome(): HomeDataModel
}
