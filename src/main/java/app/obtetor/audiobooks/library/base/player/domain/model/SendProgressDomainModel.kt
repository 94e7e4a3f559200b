/*
 * Domain input for a progress update, pairing a chapter id with a non-null position.
 */
package app.obtetor.audiobooks.library.base.player.domain.model

data class SendProgressDomainModel(
    val chapterId: Int = 0,
    val progress: Long = 0
)
