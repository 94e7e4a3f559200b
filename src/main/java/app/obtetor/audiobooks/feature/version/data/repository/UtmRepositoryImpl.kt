/*
 * Splits an ampersand-separated key=value string into a map and posts it with the optional UUID.
 * It then maps the reply to a domain model, and service errors propagate to the caller.
 */
package app.obtetor.audiobooks.feature.version.data.repository

import app.obtetor.audiobooks.feature.version.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.version.data.retrofit.service.UtmRetrofitService
import app.obtetor.audiobooks.feature.version.domain.model.UtmResponseDomainModel
import app.obtetor.audiobooks.feature.version.domain.repository.UtmRepository

class UtmRepositoryImpl(private val service: UtmRetrofitService) : UtmRepository {
    override suspend fun postUtm(utmUuid: String?, utmParams: String): UtmResponseDomainModel {
        val map = HashMap<String, String>()
        // Turns "key=value" pairs into a map, skipping entries without a value
        val params = utmParams.split('&')
        for (param in params) {
            val data = param.split('=')
            // For "a=1&b&c=2=3" the map becomes {a=1, c=2}: b has no value, and text after a
            // second '=' is dropped. A repeated key keeps its last value.
            if (data.isNotEmpty() && data.size > 1) {
                map[data[0]] = data[1]
            }
        }
        val response = service.postUtm(utmUuid, map)
        return response.toDomainModel()
    }
}
