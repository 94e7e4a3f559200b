/*
 * Converts a chapter domain model into the remote data model, passing its eight fields by position
 * in constructor order.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

import app.obtetor.audiobooks.library.base.audiobook.data.remote.ChapterRemote

/**
 * Arguments are positional, so a reorder in either class could silently swap fields of the same
 * type.
 */
internal fun ChapterDomainModel.toDataModel(): ChapterRemote = ChapterRemote(
    id, remoteFileName, displayOrder, title, progress, literalDuration, durationInMs, literalSize
)
