/*
 * Integer codes for a chapter's local file type: SAMPLE is 1 and AUDIOBOOK is 2.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

object ChapterLocalFileType {
    const val SAMPLE = 1
    const val AUDIOBOOK = 2
}
