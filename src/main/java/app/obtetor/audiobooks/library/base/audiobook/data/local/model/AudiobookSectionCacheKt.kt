/*
 * Maps a stored section row to its domain model.
 */
@file:JvmName("AudiobookSectionCacheKt")

package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel

/**
 * The generated row id is not carried over.
 */
fun AudiobookSectionCache.toDomain(): AudiobookSectionDomainModel {
    return AudiobookSectionDomainModel(
        audiobookId = this.audiobookId,
        section = this.section
    )
}
