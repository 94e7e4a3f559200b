/*
 * Holds a remote call's outcome: Success wraps the parsed response, while ErrorResponse wraps the
 * throwable as one of four failure kinds, which mapRemoteErrors chooses.
 */
package app.obtetor.audiobooks.library.base.shared.data.model

sealed class DataResultRemote<out T> {
    data class Success<out R>(val response: R) : DataResultRemote<R>()
    /**
     * Because it is typed with Nothing and T is declared out, any error kind fits a
     * DataResultRemote of any response type.
     */
    sealed class ErrorResponse(open val throwable: Throwable) : DataResultRemote<Nothing>() {
        data class Unknown(override val throwable: Throwable) : ErrorResponse(throwable)
        data class TokenExpired(override val throwable: Throwable) : ErrorResponse(throwable)
        data class NetworkError(override val throwable: Throwable) : ErrorResponse(throwable)
        data class TimeoutError(override val throwable: Throwable) : ErrorResponse(throwable)
    }
}
