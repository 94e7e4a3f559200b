/*
 * Builds the navigation directions that leave the voucher audiobook-selection screen. One action
 * opens the detail screen for a chosen audiobook, and the other returns home with a flag that
 * controls a voucher success message. As in the other directions classes, the constructor and the
 * argument classes are private, so only the companion factories create them. Each object gives the
 * Navigation component an action id and a Bundle built on demand.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

class ChooseVoucherAudiobooksFragmentDirections private constructor() {
  private data class NavigateFromChooseVoucherToDetail(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromChooseVoucherToDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The class is checked rather than the instance. The non-null cast means an audiobook is
      // always required here, unlike the nullable user info in the check-voucher directions.
      if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
      } else {
        // Thrown only if the model is neither Parcelable nor Serializable, and only when the
        // arguments are read.
        throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class NavigateFromChooseVoucherToHome(
    val EXTRASHOWSUCCESSVOUCHERMSG: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromChooseVoucherToHome

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The home destination has to read this exact key to decide whether to show the success
      // message.
      result.putBoolean("EXTRA_SHOW_SUCCESS_VOUCHER_MSG", this.EXTRASHOWSUCCESSVOUCHERMSG)
      return result
    }
  }

  companion object {
    fun navigateFromChooseVoucherToDetail(EXTRAAUDIOBOOK: AudiobookDomainModel): NavDirections =
        NavigateFromChooseVoucherToDetail(EXTRAAUDIOBOOK)

    fun navigateFromChooseVoucherToHome(EXTRASHOWSUCCESSVOUCHERMSG: Boolean): NavDirections =
        NavigateFromChooseVoucherToHome(EXTRASHOWSUCCESSVOUCHERMSG)
  }
}
