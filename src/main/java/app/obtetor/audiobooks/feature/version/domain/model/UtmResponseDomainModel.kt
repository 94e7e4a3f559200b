/*
 * Domain result of a UTM post, holding a non-null UUID.
 */
package app.obtetor.audiobooks.feature.version.domain.model

data class UtmResponseDomainModel(
    val utmUuid: String
)
