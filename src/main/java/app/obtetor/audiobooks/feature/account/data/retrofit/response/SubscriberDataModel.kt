/*
 * Holds a parsed subscriber record, including its plans read from the "plans" key.
 */
package app.obtetor.audiobooks.feature.account.data.retrofit.response

import com.squareup.moshi.Json

data class SubscriberDataModel(
	val id: Long? = null,
	val name: String? = null,
	val msisdn: Long? = null,
	val email: String? = null,
	val cpf: String? = null,
	@Json(name = "plans")
	val plansList: List<PlanDataModel>? = null,
	@Json(name = "has_password")
	val hasPassword: Boolean? = null,
)
