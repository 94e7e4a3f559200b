/*
 * Integer codes for a chapter's local file status: NONE is -1, and the others count up from 0.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

object ChapterLocalFileStatus {
    const val NONE = -1
    const val WAITING = 0
    const val IN_PROGRESS = 1
    const val DONE = 2
    const val ERROR = 3
}
