/*
 * Declares the rating submission use case and its closed set of outcomes, letting callers handle
 * success, network, timeout, expired-token and general errors separately.
 */
package app.obtetor.audiobooks.feature.rating.domain.usecase

import app.obtetor.audiobooks.feature.rating.domain.model.SendRatingDomainModel

import kotlinx.coroutines.flow.Flow

interface SendRatingUseCase {

    sealed class SendRatingResult {
        object Success : SendRatingResult()
        object NetworkError : SendRatingResult()
        object TimeoutError : SendRatingResult()
        object TokenExpired : SendRatingResult()
        /**
         * Keeps the repository's throwable for the caller.
         */
        data class Error(val throwable: Throwable) : SendRatingResult()
    }

    suspend fun sendRating(sendRatingDomainModel: SendRatingDomainModel): Flow<SendRatingResult>
}
