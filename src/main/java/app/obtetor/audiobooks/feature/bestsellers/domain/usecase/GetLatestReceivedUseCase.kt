/*
 * Defines the public contract for fetching the latest received audiobooks as a flow, with the same
 * result cases as the best-sellers contract: success with a list, a general error with its
 * throwable, an empty outcome, and network, timeout and expired-token failures.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

import kotlinx.coroutines.flow.Flow

interface GetLatestReceivedUseCase {
    suspend fun getLatestReceived(limit: Int): Flow<GetLatestReceivedResult>

    sealed class GetLatestReceivedResult {
        data class Success(val latestReceivedList: List<AudiobookDomainModel>) : GetLatestReceivedResult()
        data class Error(val throwable: Throwable) : GetLatestReceivedResult()
        object Empty : GetLatestReceivedResult()
        object NetworkError : GetLatestReceivedResult()
        object TimeoutError : GetLatestReceivedResult()
        object TokenExpired : GetLatestReceivedResult()
    }
}
