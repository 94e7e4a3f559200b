/*
 * Declares the data-layer contract for sending a rating, answering with a flow of domain results
 * rather than a single value.
 */
package app.obtetor.audiobooks.feature.rating.domain.repository

import app.obtetor.audiobooks.feature.rating.domain.model.SendRatingDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow

interface RatingRepository {
    suspend fun sendRating(sendRatingDomainModel: SendRatingDomainModel): Flow<DomainResultRequired<*>>
}
