/*
 * Maps an author row to the shared id-title domain model.
 */
@file:JvmName("AuthorCacheKt")

package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel

/**
 * Uses the author's own row id, not audiobookId.
 */
fun AuthorCache.toDomain(): IdTitleDomainModel {
    return IdTitleDomainModel(
        id = this.id,
        title = this.title
    )
}
