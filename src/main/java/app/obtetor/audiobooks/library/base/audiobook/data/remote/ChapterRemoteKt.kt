/*
 * Converts a remote chapter into its domain model field by field: fileName becomes remoteFileName,
 * the raw duration and size strings become the literal fields, and nulls pass through unchanged.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.remote

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel

fun ChapterRemote.toDomainModel(): ChapterDomainModel{
    return ChapterDomainModel(
        id = this.id,
        remoteFileName = this.fileName,
        displayOrder = this.displayOrder,
        title = this.title,
        progress = this.progress,
        literalDuration = this.duration,
        durationInMs = this.durationInMs,
        literalSize = this.size,
    )
}
