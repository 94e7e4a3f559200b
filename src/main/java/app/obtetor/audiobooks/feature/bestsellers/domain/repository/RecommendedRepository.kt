/*
 * Declares the source of recommended audiobooks: given a limit, it returns a flow of wrapped
 * outcomes whose success value is a response model holding the list.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.repository

import app.obtetor.audiobooks.feature.bestsellers.domain.model.RecommendedResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow

internal interface RecommendedRepository {
    suspend fun getRecommended(limit: Int): Flow<DomainResultRequired<RecommendedResponseDomainModel>>
}
