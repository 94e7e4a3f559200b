/*
 * Calls the version endpoint and turns each outcome into a CheckVersionDomainModel holding a
 * version, an error text and a response code. On a failure status, the error body is read twice:
 * first as raw text, then as JSON by getAppVersionFromErrorBody using Gson. A version found in
 * that JSON wins over the text.
 */
package app.obtetor.audiobooks.feature.version.data.repository

import app.obtetor.audiobooks.feature.version.data.retrofit.response.CheckVersionDataModel
import app.obtetor.audiobooks.feature.version.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.version.data.retrofit.service.CheckVersionRetrofitService
import app.obtetor.audiobooks.feature.version.domain.model.CheckVersionDomainModel
import app.obtetor.audiobooks.feature.version.domain.repository.CheckVersionRepository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class CheckVersionRepositoryImpl(
    private val checkVersionRetrofitService: CheckVersionRetrofitService
) : CheckVersionRepository {
    override suspend fun checkVersion(): CheckVersionDomainModel {
        return try {
            val response = checkVersionRetrofitService.checkVersion("1.6.2")
            if (response.isSuccessful) {
                // A successful response with no body still yields a model, with the HTTP code and
                // no version.
                response.body()?.toDomainModel(response.code()) ?: CheckVersionDomainModel(
                    error = response.errorBody()?.toString(),
                    responseCode = response.code()
                )
            } else {
                // peek reads a copy of the buffered bytes, so the body is still unread for the
                // Gson parse in getAppVersionFromErrorBody.
                val errorText = response.errorBody()?.source()?.peek()?.readUtf8()
                val appVersion = getAppVersionFromErrorBody(response)
                return if (appVersion.isNotEmpty()) {
                    CheckVersionDomainModel(appVersion, null, responseCode = response.code())
                } else {
                    CheckVersionDomainModel(
                        version = null,
                        error = errorText,
                        responseCode = response.code()
                    )
                }
            }
        } catch (t: Throwable) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a
            // failed check.
            if (t is CancellationException) throw t
            // Any other failure, such as a network error, gets code 999, which lies outside the
            // range of HTTP status codes.
            CheckVersionDomainModel(version = null, error = t.toString(), responseCode = 999)
        }
    }

    // Reads the version from the error body; returns an empty string when it can't be parsed.
    private fun getAppVersionFromErrorBody(response: Response<CheckVersionDataModel>): String {
        val NO_VERSION_STRING = ""
        val type = object : TypeToken<CheckVersionDataModel>() {}.type
        try {
            // A missing body or a JSON null trips a !! and throws, and the catch turns that into
            // the empty string. A body of {"version":""} also yields empty, which the caller
            // treats as no version.
            val errorResponse: CheckVersionDataModel =
                Gson().fromJson(response.errorBody()!!.charStream(), type)!!
            if (errorResponse.version != null) {
                return errorResponse.version
            }
        } catch (e: Exception) {
            return NO_VERSION_STRING
        }
        return NO_VERSION_STRING
    }
}
