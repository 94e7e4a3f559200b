/*
 * Holds an audiobook id with an optional title, image and file size.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

data class AudiobookComplementaryDomainModel(
  val id: Int,
  val title: String? = null,
  val image: String? = null,
  val fileSize: Long? = null,
)
