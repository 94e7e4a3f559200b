/*
 * Declares suspending subscriber account operations, callable only from coroutines or other
 * suspend functions.
 */
package app.obtetor.audiobooks.feature.account.domain.repository

import app.obtetor.audiobooks.feature.account.domain.model.SubscriberDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel
import okhttp3.ResponseBody
import retrofit2.Response

interface SubscriberRepository {
    suspend fun getSubscriber(): SubscriberDomainModel
    suspend fun putSubscriber(request: RegisterSubscriberRequestDomainModel): RegisterSubscriberResponseDomainModel
    suspend fun deactivateAccount()
    /**
     * Unlike the other calls, returns the raw Retrofit response, so callers must check its status
     * and body themselves.
     */
    suspend fun deletePhoto(): Response<ResponseBody>
}
