/*
 * Pairs an optional id with an optional title; both default to null.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.remote

data class IdTitleRemote(
    val id: Int? = null,
    val title: String? = null
)
