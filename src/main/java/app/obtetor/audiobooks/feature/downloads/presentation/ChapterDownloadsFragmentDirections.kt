/*
 * Builds navigation actions from the chapter downloads screen: one passes an audiobook id and
 * optional title, the other a token-expired flag. Because the class and data classes are private,
 * instances come only from the companion functions, and each getArguments call writes the values
 * into a new Bundle.
 */
package app.obtetor.audiobooks.feature.downloads.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.downloads.R

class ChapterDownloadsFragmentDirections private constructor() {
  private data class NavigateFromAudioBookDownloadsToPdfViewer(
    val EXTRAAUDIOBOOKID: Int,
    val EXTRAAUDIOBOOKTITLE: String?,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromAudioBookDownloadsToPdfViewer

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("EXTRA_AUDIOBOOK_ID", this.EXTRAAUDIOBOOKID)
        // A null title is still stored under its key, so the key is present even when no title is
        // given.
        result.putString("EXTRA_AUDIOBOOK_TITLE", this.EXTRAAUDIOBOOKTITLE)
        return result
      }
  }

  private data class NavigateFromChapterDownloadsToEnter(
    val EXTRATOKENEXPIRED: Boolean,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromChapterDownloadsToEnter

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
        return result
      }
  }

  companion object {
    fun navigateFromAudioBookDownloadsToPdfViewer(
      EXTRAAUDIOBOOKID: Int,
      EXTRAAUDIOBOOKTITLE: String?,
    ): NavDirections =
        NavigateFromAudioBookDownloadsToPdfViewer(EXTRAAUDIOBOOKID, EXTRAAUDIOBOOKTITLE)

    fun navigateFromChapterDownloadsToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections =
        NavigateFromChapterDownloadsToEnter(EXTRATOKENEXPIRED)
  }
}
