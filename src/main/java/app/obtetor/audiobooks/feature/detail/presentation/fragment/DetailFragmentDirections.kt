/*
 * Builds navigation directions from the detail screen. One action leads to rating and carries an
 * audiobook, and the other leads to enter and carries a token-expired flag. Callers get a
 * NavDirections from the companion factories, and NavController reads the action id and argument
 * Bundle from it. The Bundle keys have to match the names the destinations read.
 */
package app.obtetor.audiobooks.feature.detail.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.detail.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

class DetailFragmentDirections private constructor() {
  /**
   * As a data class, two directions holding equal audiobooks compare equal.
   */
  private data class NavigateFromDetailToRating(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    /**
     * The id has to be an action reachable from the current destination in the navigation graph,
     * or NavController rejects the navigation.
     */
    override fun getActionId(): Int = R.id.navigateFromDetailToRating

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The storage method is picked at runtime from the model type: a Parcelable model goes in
      // with putParcelable, a Serializable one with putSerializable, and any other type throws.
      if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putParcelable("EXTRA_AUDIOBOOK",
                this.EXTRAAUDIOBOOK as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
      } else {
        throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class NavigateFromDetailToEnter(
    val EXTRATOKENEXPIRED: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromDetailToEnter

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flag is stored under "EXTRA_TOKEN_EXPIRED", so false is sent explicitly rather than
      // left out.
      result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
      return result
    }
  }

  companion object {
    fun navigateFromDetailToRating(EXTRAAUDIOBOOK: AudiobookDomainModel): NavDirections =
        NavigateFromDetailToRating(EXTRAAUDIOBOOK)

    fun navigateFromDetailToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections =
        NavigateFromDetailToEnter(EXTRATOKENEXPIRED)
  }
}
