/*
 * Maps a domain download entry to the data-layer model by copying each of its four fields
 * unchanged.
 */
package app.obtetor.audiobooks.library.base.download.domain.domain

import app.obtetor.audiobooks.library.base.download.data.model.DownloadItemDataModel

fun DownloadItemDomainModel.toData(): DownloadItemDataModel {
    return DownloadItemDataModel(
        audiobookId = audiobookId,
        chapterId = chapterId,
        fileUrl = fileUrl,
        fileName = fileName
    )
}
