/*
 * Declares a suspending GET on the relative policy path, decoded into the data model.
 */
package app.obtetor.audiobooks.feature.policy.data.retrofit.service

import app.obtetor.audiobooks.feature.policy.data.retrofit.response.PolicyDataModel
import retrofit2.http.GET

interface PolicyRetrofitService {
    @GET("policy")
    suspend fun getPolicy(): PolicyDataModel
}
