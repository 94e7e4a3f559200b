/*
 * Turns each list of cached audiobooks from the upstream flow into domain models by running four
 * database lookups per audiobook: its authors, narrators, translators and downloaded chapters. The
 * collector reaches the database through the repository held by its owning flow. It then emits the
 * assembled list downstream.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.repository

import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AuthorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.toDomain
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every cached audiobook to a domain model holding its authors, narrators,
 * translators and downloaded chapters.
 */
internal class AudiobookRepositoryImplGetAllDownloadedMapCollector(
  private val `$downstream`: FlowCollector<List<AudiobookDomainModel>>,
  private val `$flow`: AudiobookRepositoryImplGetAllDownloadedMapFlow
) : FlowCollector<List<AudiobookCache>> {
  override suspend fun emit(value: List<AudiobookCache>) {
    // The owning flow exposes the repository, and with it the audiobookDb used by every lookup
    // below.
    val repository = `$flow`.`this$0`
    // Audiobooks are mapped one at a time in upstream order, so the output keeps the input order;
    // an empty input gives an empty list downstream.
    val destination = value.map { audiobook ->
      val authors = repository.audiobookDb.authorDao().getAllByAudiobookId(audiobook.id)
      val narrators = repository.audiobookDb.narratorDao().getAllByAudiobookId(audiobook.id)
      val translators = repository.audiobookDb.translatorDao().getAllByAudiobookId(audiobook.id)
      // The non-flow variant returns the chapters at once, which the mapping needs, and it
      // includes only chapters marked as downloaded.
      val chapters = repository.audiobookDb.chapterDao().getAllDownloadedByAudiobookIdWithoutFlow(audiobook.id)
      val audiobookDomainModel = audiobook.toDomain()
      val authorDomainModels = authors.map(AuthorCache::toDomain)
      val narratorDomainModels = narrators.map(NarratorCache::toDomain)
      val translatorDomainModels = translators.map(TranslatorCache::toDomain)
      val chapterDomainModels = chapters.map(ChapterCache::toDomain)
      audiobookDomainModel.copy(chapters = chapterDomainModels.toMutableList(), authors = authorDomainModels, narrators = narratorDomainModels, translators = translatorDomainModels)
    }
    // One emission per upstream list, made only after every audiobook is mapped, so collectors
    // never see a partly built list.
    `$downstream`.emit(destination)
  }
}
