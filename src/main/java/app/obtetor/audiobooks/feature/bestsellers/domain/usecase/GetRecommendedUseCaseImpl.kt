/*
 * Adapts the recommended-items repository flow into GetRecommendedResult values. Each emitted
 * DomainResultRequired is mapped case by case. Token expiry, network and timeout failures carry no
 * payload, while generic errors keep their throwable. Successes are split on whether the
 * recommended list is empty.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.usecase

import app.obtetor.audiobooks.feature.bestsellers.domain.repository.RecommendedRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetRecommendedUseCaseImpl(
    private val repository: RecommendedRepository
) : GetRecommendedUseCase {

    override suspend fun getRecommended(limit: Int):
            Flow<GetRecommendedUseCase.GetRecommendedResult> {
        // The repository method runs right away, and map only attaches a transform that is applied
        // to each later emission.
        return repository.getRecommended(limit).map {
            when (it) {
                is DomainResultRequired.TokenExpired -> GetRecommendedUseCase.GetRecommendedResult.TokenExpired
                is DomainResultRequired.Error -> {
                    // The throwable is passed on unchanged, and this is the only failure case here
                    // that carries a cause.
                    GetRecommendedUseCase.GetRecommendedResult.Error(it.throwable)
                }
                is DomainResultRequired.NetworkException -> GetRecommendedUseCase.GetRecommendedResult.NetworkError
                is DomainResultRequired.Success -> {
                    // The success payload is an object whose recommendedList is unwrapped. An
                    // empty list yields Empty, and only a list with items becomes Success carrying
                    // that list.
                    if (it.result.recommendedList.isEmpty()) {
                        GetRecommendedUseCase.GetRecommendedResult.Empty
                    } else {
                        GetRecommendedUseCase.GetRecommendedResult.Success(it.result.recommendedList)
                    }
                }
                is DomainResultRequired.TimeoutException -> GetRecommendedUseCase.GetRecommendedResult.TimeoutError
            }
        }
    }
}
