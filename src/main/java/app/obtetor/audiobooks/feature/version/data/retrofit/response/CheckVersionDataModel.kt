/*
 * Holds the version check reply parsed from JSON, with both fields nullable.
 */
package app.obtetor.audiobooks.feature.version.data.retrofit.response

data class CheckVersionDataModel(
    val version: String?,
    val error: String? = null
)
