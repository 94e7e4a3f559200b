/*
 * Response shape for a progress update, holding an optional error text.
 */
package app.obtetor.audiobooks.library.base.player.data.model

data class SendProgressResponseDataModel(
    val error: String? = null
)
