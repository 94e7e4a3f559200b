/*
 * Declares the one Retrofit endpoint, which posts a partner confirmation body and hands back the
 * raw response so callers read the status themselves.
 */
package app.obtetor.audiobooks.library.base.partner.data.service

import app.obtetor.audiobooks.library.base.partner.data.model.PartnerRequestDataModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PartnerRetrofitService {
    @POST("subscriber/confirmation")
    suspend fun sendConfirmation(
        @Body partnerRequestDataModel: PartnerRequestDataModel
    ): Response<ResponseBody>
}
