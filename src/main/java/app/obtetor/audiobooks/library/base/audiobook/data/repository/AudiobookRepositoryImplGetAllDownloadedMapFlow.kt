/*
 * Wraps an upstream flow of cached audiobook lists; nothing runs until collect is called. Each
 * collection builds a new collector that maps the lists to domain models.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.repository

import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of downloaded audiobooks mapped from their cached form to domain models.
 */
internal class AudiobookRepositoryImplGetAllDownloadedMapFlow(
  private val `$receiver`: Flow<List<AudiobookCache>>,
  val `this$0`: AudiobookRepositoryImpl
) : Flow<List<AudiobookDomainModel>> {
  override suspend fun collect(
    collector: FlowCollector<
        List<
            AudiobookDomainModel>>
  ) {
    // Passes itself along so the collector can reach the repository through this$0.
    `$receiver`.collect(AudiobookRepositoryImplGetAllDownloadedMapCollector(collector, this))
  }
}
