/*
 * Forwards straight to the repository's clearAll and returns whatever that call returns, with no
 * checks of its own.
 */
package app.obtetor.audiobooks.library.base.download.domain.usecase

import app.obtetor.audiobooks.library.base.download.domain.repository.DownloadItemRepository

class ClearAllDownloadItemUseCase(private val repository: DownloadItemRepository) {
    suspend fun execute() = repository.clearAll()
}
