/*
 * Declares the source of the latest received audiobooks. Unlike the other two repositories, its
 * success value is the bare audiobook list with no response model around it.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.repository

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow

internal interface LatestReceivedRepository {
    suspend fun getLatestReceived(limit: Int): Flow<DomainResultRequired<List<AudiobookDomainModel>>>
}
