/*
 * Pairs an audiobook id with a section code; the companion constants name five codes, numbered 0
 * through 4.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

data class AudiobookSectionDomainModel(
  val audiobookId: Int,
  val section: Int,
) {
  companion object {
    const val FOR_YOU_SECTION: Int = 0
    const val BEST_SELLERS_SECTION: Int = 1
    const val RECOMMENDED_SECTION: Int = 2
    const val TRADE_SECTION: Int = 3
    const val LATEST_RECEIVED_SECTION: Int = 4
  }
}
