/*
 * Declares a single suspend sync that takes audiobook and section lists. Both lists are nullable,
 * so callers may pass null for either, and the implementation decides how to handle it.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.repository

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel

interface AudiobookSyncRepository {
    suspend fun sync(
        audiobookDomainList: List<AudiobookDomainModel>?,
        audiobookSectionDomainModelList: List<AudiobookSectionDomainModel>?
    )
}
