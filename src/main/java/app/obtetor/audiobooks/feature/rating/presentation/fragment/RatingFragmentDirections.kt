/*
 * Builds the navigation actions that leave the rating screen. One goes to the enter screen with a
 * token-expired flag, and the other goes to the detail screen with an audiobook and a
 * show-rating-message flag. Callers use the companion factories, and each private data class
 * supplies its action id and packs its fields into a Bundle under fixed string keys.
 */
package app.obtetor.audiobooks.feature.rating.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.rating.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

class RatingFragmentDirections private constructor() {
  private data class NavigateFromRatingToEnter(
    public val EXTRATOKENEXPIRED: Boolean,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromRatingToEnter

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
      return result
    }
  }

  private data class NavigateFromRatingToDetail(
    public val EXTRAAUDIOBOOK: AudiobookDomainModel,
    public val EXTRASHOWRATINGMSG: Boolean,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromRatingToDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The audiobook is stored as Parcelable if its class implements that interface, otherwise as
      // Serializable. The check is made on the class rather than the instance, so every call takes
      // the same branch.
      if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
      } else {
        // Reached only when the model class implements neither interface, in which case every call
        // to getArguments for this action throws.
        throw UnsupportedOperationException(AudiobookDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("EXTRA_SHOW_RATING_MSG", this.EXTRASHOWRATINGMSG)
      return result
    }
  }

  public companion object {
    public fun navigateFromRatingToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections =
        NavigateFromRatingToEnter(EXTRATOKENEXPIRED)

    public fun navigateFromRatingToDetail(EXTRAAUDIOBOOK: AudiobookDomainModel,
        EXTRASHOWRATINGMSG: Boolean): NavDirections = NavigateFromRatingToDetail(EXTRAAUDIOBOOK,
        EXTRASHOWRATINGMSG)
  }
}
