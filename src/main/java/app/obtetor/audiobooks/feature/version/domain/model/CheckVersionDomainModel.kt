/*
 * Nullable fields let one type carry a version or an error.
 */
package app.obtetor.audiobooks.feature.version.domain.model

data class CheckVersionDomainModel(
    val version: String? = null,
    val error: String? = null,
    val responseCode: Int? = null
)
