/*
 * Converts an id and title domain model into the remote data model, carrying both nullable fields
 * across.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

import app.obtetor.audiobooks.library.base.audiobook.data.remote.IdTitleRemote

internal fun IdTitleDomainModel.toDataModel(): IdTitleRemote = IdTitleRemote(id, title)
