/*
 * Describes a listened chapter: its position, duration, size, finished flag and last change time.
 */
package app.obtetor.audiobooks.library.base.player.domain.model

import java.util.Date

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class ListenedDomainModel(
    val audiobookId: Int = 0,
    val chapterId: Int = 0,
    val chapterTitle: String? = null,
    val startPosition: Long? = 0,
    val duration: Long? = 0,
    val literalDuration: String? = null,
    val size: Long? = 0,
    val finished: Boolean = false,
    val modificationDate: Date? = null
)
