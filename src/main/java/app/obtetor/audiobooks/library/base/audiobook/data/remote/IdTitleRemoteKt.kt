/*
 * Copies id and title into the domain model one to one, keeping any null values unchanged.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.remote

import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel

fun IdTitleRemote.toDomainModel(): IdTitleDomainModel{
    return IdTitleDomainModel(
        id = this.id,
        title = this.title,
    )
}
