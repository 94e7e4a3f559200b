/*
 * Request body for a progress update, carrying only the position value.
 */
package app.obtetor.audiobooks.library.base.player.data.model

data class SendProgressDataModel(
    val progress : Long? = 0
)
