/*
 * Carries one audiobook's id, image and title plus changeable size, chapter count, edit-mode and
 * complementary fields with defaults.
 */
package app.obtetor.audiobooks.feature.downloads.domain.model

data class AudiobookDownloadDomainModel(
    val audiobookId: Int,
    val image: String?,
    val title: String?,
    var totalSize: String? = null,
    var chapterCount: Int? = null,
    var isEditModeEnable: Boolean = false,
    var complementaryCount: Int? = 0,
    var complementarySize: String?= null
)
