/*
 * Abstracts where terms come from; callers suspend until a domain model is returned.
 */
package app.obtetor.audiobooks.feature.terms.domain.repository

import app.obtetor.audiobooks.feature.terms.domain.model.TermsDomainModel

interface TermsRepository {

    suspend fun getTerms() : TermsDomainModel
}
