/*
 * Holds an optional error message, null when none is given.
 */
package app.obtetor.audiobooks.feature.externalvalidation.data.retrofit.model

data class ExternalValidationResponseDataModel(
    val error: String? = null
)
