/*
 * Declares how recommended audiobooks are fetched as a flow of outcomes. A sealed result type
 * separates a non-empty list, emptiness, token expiry, network, timeout and other errors.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import kotlinx.coroutines.flow.Flow

interface GetRecommendedUseCase {

    suspend fun getRecommended(limit: Int): Flow<GetRecommendedResult>

    /**
     * Because the class is sealed, callers can branch over these six cases exhaustively without an
     * else.
     */
    sealed class GetRecommendedResult {
        data class Success(val recommendedList: List<AudiobookDomainModel>) : GetRecommendedResult()
        data class Error(val throwable: Throwable) : GetRecommendedResult()
        object Empty : GetRecommendedResult()
        object TokenExpired : GetRecommendedResult()
        object NetworkError : GetRecommendedResult()
        object TimeoutError : GetRecommendedResult()
    }
}
