/*
 * Holds one subscription plan parsed by Moshi from an account response, with snake_case JSON keys
 * renamed through @Json.
 */
package app.obtetor.audiobooks.feature.account.data.retrofit.response

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so missing keys decode as null.
 */
data class PlanDataModel(
	@Json(name = "id")
	val planId: Long? = null,
	val name: String? = null,
	@Json(name = "display_name")
	val displayName: String? = null,
	val carrier: String? = null,
	val status: String? = null,
	@Json(name = "next_delivery")
	val nextDelivery: String? = null,
	@Json(name = "cancelled_at")
	val cancelledAt: String? = null,
	val freetime: Boolean? = null,
	val price: Double? = null,
	val slug: String? = null,
	val reactivate: Boolean? = null,
)
