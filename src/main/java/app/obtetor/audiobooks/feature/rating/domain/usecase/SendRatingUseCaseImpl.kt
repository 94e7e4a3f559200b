/*
 * Sends a rating through the repository and converts every emitted domain result into a use case
 * outcome, so callers depend only on the use case's own result types.
 */
package app.obtetor.audiobooks.feature.rating.domain.usecase

import app.obtetor.audiobooks.feature.rating.domain.model.SendRatingDomainModel
import app.obtetor.audiobooks.feature.rating.domain.repository.RatingRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SendRatingUseCaseImpl(private val repository: RatingRepository) : SendRatingUseCase {

    /**
     * The when has no else branch, so it compiles only while these five domain result subtypes
     * cover every case; a new subtype must get a mapping here.
     */
    override suspend fun sendRating(sendRatingDomainModel: SendRatingDomainModel): Flow<SendRatingUseCase.SendRatingResult> {
        // Translates each repository result into the matching use case result
        return repository.sendRating(sendRatingDomainModel).map { result ->
            when (result) {
                is DomainResultRequired.Success -> SendRatingUseCase.SendRatingResult.Success
                is DomainResultRequired.Error -> SendRatingUseCase.SendRatingResult.Error(result.throwable)
                is DomainResultRequired.TokenExpired -> SendRatingUseCase.SendRatingResult.TokenExpired
                is DomainResultRequired.TimeoutException -> SendRatingUseCase.SendRatingResult.TimeoutError
                is DomainResultRequired.NetworkException -> SendRatingUseCase.SendRatingResult.NetworkError
            }
        }
    }
}
