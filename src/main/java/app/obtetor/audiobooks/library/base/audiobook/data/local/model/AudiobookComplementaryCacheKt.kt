/*
 * Converts a stored complementary row into its domain model.
 */
@file:JvmName("AudiobookComplementaryCacheKt")

package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookComplementaryDomainModel

/**
 * The domain id comes from audiobookId, not the generated row key.
 */
fun AudiobookComplementaryCache.toDomain(): AudiobookComplementaryDomainModel {
    return AudiobookComplementaryDomainModel(
        id = this.audiobookId,
        title = this.title,
        image = this.image,
        fileSize = this.fileSize
    )
}
