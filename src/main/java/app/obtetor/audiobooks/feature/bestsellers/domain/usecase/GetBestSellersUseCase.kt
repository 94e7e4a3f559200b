/*
 * Defines the public contract for fetching best sellers as a flow, and the sealed result type
 * callers match on. Besides success and a general error with its throwable, it has separate cases
 * for an empty list and for network, timeout and expired-token failures.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

import kotlinx.coroutines.flow.Flow

interface GetBestSellersUseCase {
    suspend fun getBestSellers(limit: Int): Flow<GetBestSellersResult>

    sealed class GetBestSellersResult {
        data class Success(val bestSellersList: List<AudiobookDomainModel>) : GetBestSellersResult()
        data class Error(val throwable: Throwable) : GetBestSellersResult()
        object Empty : GetBestSellersResult()
        object NetworkError : GetBestSellersResult()
        object TimeoutError : GetBestSellersResult()
        object TokenExpired : GetBestSellersResult()
    }
}
