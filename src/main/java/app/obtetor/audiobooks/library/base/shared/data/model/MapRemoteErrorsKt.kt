package app.obtetor.audiobooks.library.base.shared.data.model

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

/**
 * Only an HTTP 401 becomes TokenExpired; other HTTP statuses and every throwable not matched below
 * become Unknown. A coroutine's cancellation is thrown on, not mapped.
 */
fun Throwable.mapRemoteErrors(): DataResultRemote.ErrorResponse {
    return when {
        this is CancellationException -> throw this
        this is HttpException -> {
            if (code() == 401) {
                DataResultRemote.ErrorResponse.TokenExpired(this)
            } else {
                DataResultRemote.ErrorResponse.Unknown(this)
            }
        }
        this is SocketTimeoutException -> {
            DataResultRemote.ErrorResponse.TimeoutError(this)
        }
        this is UnknownHostException -> {
            DataResultRemote.ErrorResponse.NetworkError(this)
        }
        else -> DataResultRemote.ErrorResponse.Unknown(this)
    }
}
