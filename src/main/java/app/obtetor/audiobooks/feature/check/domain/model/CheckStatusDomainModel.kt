/*
 * Domain result of a status check, joining the response fields with the HTTP code and throwable;
 * every field may be null.
 */
package app.obtetor.audiobooks.feature.check.domain.model

data class CheckStatusDomainModel(
    val name: String? = null,
    val error: String? = null,
    val throwable: Throwable? = null,
    val responseCode: Int? = null,
    val shouldConfirmExternalCode: Boolean? = null,
    val shouldShowOffer: Boolean? = null,
)
