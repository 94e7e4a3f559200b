/*
 * Builds navigation actions for two destinations from the audiobook downloads screen, each pairing
 * a fixed action id with an argument bundle. The class and both data classes are private, so
 * instances come only from the companion functions, which return them typed as NavDirections. Each
 * getArguments call builds a fresh Bundle, and the receiving destination must read its keys under
 * the same names.
 */
package app.obtetor.audiobooks.feature.downloads.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.downloads.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

/**
 * Navigation directions from the audiobook downloads screen.
 */
class AudiobookDownloadsFragmentDirections private constructor() {
  private data class NavigateFromAudioBookDownloadsToChapterDownloads(
    val EXTRAAUDIOBOOK: AudiobookDomainModel,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromAudioBookDownloadsToChapterDownloads

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Picks the storage type at runtime from the model class's interfaces; Parcelable is
        // checked first, so a class implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
        } else {
          // Reached only if the model implements neither interface, so the error appears when the
          // arguments are read, not when the directions are created.
          throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromAudioBookDownloadsToEnter(
    val EXTRATOKENEXPIRED: Boolean,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromAudioBookDownloadsToEnter

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
        return result
      }
  }

  companion object {
    fun navigateFromAudioBookDownloadsToChapterDownloads(EXTRAAUDIOBOOK: AudiobookDomainModel):
        NavDirections = NavigateFromAudioBookDownloadsToChapterDownloads(EXTRAAUDIOBOOK)

    fun navigateFromAudioBookDownloadsToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections =
        NavigateFromAudioBookDownloadsToEnter(EXTRATOKENEXPIRED)
  }
}
