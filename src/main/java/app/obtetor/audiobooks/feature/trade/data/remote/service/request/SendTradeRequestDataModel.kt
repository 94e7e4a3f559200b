/*
 * Body for both trade POSTs, mapping the audiobook and plan IDs to snake_case JSON keys.
 */
package app.obtetor.audiobooks.feature.trade.data.remote.service.request

import com.squareup.moshi.Json

data class SendTradeRequestDataModel(
    @Json(name = "new_audiobook_id")
    val newAudiobookId: Int? = null,
    @Json(name = "plan_id")
    val planId: Int? = null
)
