/*
 * Declares the source of best sellers: given a limit, it returns a flow of wrapped outcomes whose
 * success value is a response model holding the audiobook list.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.repository

import app.obtetor.audiobooks.feature.bestsellers.domain.model.BestSellersResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow

internal interface BestSellersRepository {
    suspend fun getBestSellers(limit: Int): Flow<DomainResultRequired<BestSellersResponseDomainModel>>
}
