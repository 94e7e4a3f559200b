/*
 * Turns the repository's stream of DomainResultRequired values for the latest received items into
 * GetLatestReceivedResult values, one per emission. The repository is called as soon as
 * getLatestReceived runs, and each emitted wrapper case is mapped to a matching result case.
 * Successes are split on whether their list is empty.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.usecase

import app.obtetor.audiobooks.feature.bestsellers.domain.repository.LatestReceivedRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetLatestReceivedUseCaseImpl(
    private val repository: LatestReceivedRepository
) : GetLatestReceivedUseCase {

    override suspend fun getLatestReceived(limit: Int): Flow<GetLatestReceivedUseCase.GetLatestReceivedResult> =
        repository.getLatestReceived(limit).map {
            // This when is an expression with no else branch, so it only compiles while these five
            // cases cover every DomainResultRequired subtype.
            when (it) {
                is DomainResultRequired.TokenExpired -> GetLatestReceivedUseCase.GetLatestReceivedResult.TokenExpired
                is DomainResultRequired.Error -> GetLatestReceivedUseCase.GetLatestReceivedResult.Error(it.throwable)
                is DomainResultRequired.NetworkException -> GetLatestReceivedUseCase.GetLatestReceivedResult.NetworkError
                is DomainResultRequired.Success -> when {
                    // An empty success list becomes Empty, so this mapping never yields Success
                    // with no items. For example, 0 items gives Empty and 3 items gives Success
                    // with those 3.
                    it.result.isEmpty() -> GetLatestReceivedUseCase.GetLatestReceivedResult.Empty
                    else -> GetLatestReceivedUseCase.GetLatestReceivedResult.Success(it.result)
                }
                is DomainResultRequired.TimeoutException -> GetLatestReceivedUseCase.GetLatestReceivedResult.TimeoutError
            }
        }
}
