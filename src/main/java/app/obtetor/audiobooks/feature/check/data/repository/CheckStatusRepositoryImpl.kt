/*
 * Wraps the Retrofit check-status call and turns every result into a CheckStatusDomainModel
 * carrying the HTTP code. checkStatus handles three outcomes: a successful response, an HTTP error
 * response, or a thrown exception. For error responses it hands off to
 * getBodyResponseFromErrorBody to recover a shouldShowOffer flag from the error JSON.
 */
package app.obtetor.audiobooks.feature.check.data.repository

import app.obtetor.audiobooks.feature.check.data.retrofit.response.CheckStatusDataModel
import app.obtetor.audiobooks.feature.check.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.check.data.retrofit.service.CheckStatusRetrofitService
import app.obtetor.audiobooks.feature.check.domain.model.CheckStatusDomainModel
import app.obtetor.audiobooks.feature.check.domain.repository.CheckStatusRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class CheckStatusRepositoryImpl(
    private val service: CheckStatusRetrofitService,
) : CheckStatusRepository {
    /**
     * Never throws except to propagate coroutine cancellation: every other outcome, including
     * exceptions, becomes a CheckStatusDomainModel carrying either data or an error code.
     */
    override suspend fun checkStatus(utmUuid: String?, msisdn: String, cpf: String): CheckStatusDomainModel {
        try {
            val response = service.checkStatus(utmUuid, msisdn, cpf)
            return if (response.isSuccessful) {
                // A successful response with no body still becomes an error model that keeps the
                // real status code.
                response.body()?.let { it.toDomainModel(response.code(), null) } ?: CheckStatusDomainModel(
                    error = response.errorBody()?.toString(),
                    throwable = Throwable(response.errorBody().toString()),
                    responseCode = response.code()
                )
            } else {
                // peek() reads a copy without consuming the buffered body, so the string() call in
                // getBodyResponseFromErrorBody can still read the same bytes.
                val errorText = response.errorBody()?.source()?.peek()?.readUtf8()
                val bodyResponse = getBodyResponseFromErrorBody(response)
                // For example, a 500 with plain-text body keeps that text as error, and
                // shouldShowOffer stays null because parsing fails.
                CheckStatusDomainModel(
                    null,
                    error = errorText,
                    throwable = Throwable(errorText),
                    responseCode = response.code(),
                    shouldShowOffer = bodyResponse?.shouldShowOffer
                )
            }
        } catch (error: Throwable) {
            // Catching Throwable would otherwise swallow cancellation, so it is rethrown and the
            // calling coroutine stops normally.
            if (error is CancellationException) throw error
            // 999 marks failures that produced no usable HTTP response
            return CheckStatusDomainModel(throwable = error, responseCode = 999)
        }
    }

    @Suppress("SwallowedException")
    private fun getBodyResponseFromErrorBody(response: Response<CheckStatusDataModel>): CheckStatusDataModel? {
        // A fresh Moshi and adapter are built on every error response, using reflection-based
        // Kotlin adapters.
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<CheckStatusDataModel> =
            moshi.adapter(CheckStatusDataModel::class.java)
        try {
            if (response.errorBody() == null) return null
            // string() consumes the body; malformed JSON or read errors fall through to null
            // instead of failing the call.
            return jsonAdapter.fromJson(response.errorBody()!!.string())
        } catch (exception: Exception) {
            return null
        }
    }
}
