package app.obtetor.audiobooks.library.base.audiobook.data.repository

import app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache

/**
 * Returns the number of chapters in the list.
 */
internal object ChapterListSizeFunction : Function1<List<ChapterCache>,
    Int> {
  /**
   * Counts every chapter given, so an empty list yields 0.
   */
  override fun invoke(it: List<ChapterCache>): Int = it.size
}
