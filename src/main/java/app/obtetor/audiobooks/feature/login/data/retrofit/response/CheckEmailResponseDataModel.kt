/*
 * Moshi response body for an email check; every field is nullable, defaulting to null.
 */
package app.obtetor.audiobooks.feature.login.data.retrofit.response

data class CheckEmailResponseDataModel(
    val name: String? = null,
    val msisdn: Long? = null,
    val cpf: String? = null,
    val error: String? = null,
)
