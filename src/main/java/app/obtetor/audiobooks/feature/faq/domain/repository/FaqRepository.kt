/*
 * Declares the suspending source from which FAQ entries are loaded.
 */
package app.obtetor.audiobooks.feature.faq.domain.repository

import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel

interface FaqRepository {
    suspend fun getFaq(): List<FaqResponseModel>
}
