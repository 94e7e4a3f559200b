/*
 * Builds the navigation directions that leave the check-voucher screen. One action carries no
 * arguments and opens audiobook selection; the other opens the validated-voucher screen with user
 * info and an already-subscriber flag. Both the class constructor and the argument-carrying class
 * are private, so callers can only get directions through the companion factories. The Navigation
 * component then reads the action id and the argument bundle from the returned object.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import java.io.Serializable

class CheckVoucherFragmentDirections private constructor() {
  private data class NavigateFromCheckVoucherToValidatedVoucher(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?,
    val EXTRAALREADYSUBSCRIBER: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromCheckVoucherToValidatedVoucher

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type check runs on the class, not on the value, so it picks the same branch every
      // time. A null user info still goes into the bundle through the nullable cast.
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", EXTRAUSERINFO as Serializable?)
      } else {
        // Reached only when the model implements neither interface. Navigating would then fail at
        // runtime rather than send incomplete arguments.
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // This key must match EXTRA_ALREADY_SUBSCRIBER, which the validated-voucher screen reads.
      result.putBoolean("EXTRA_ALREADY_SUBSCRIBER", this.EXTRAALREADYSUBSCRIBER)
      return result
    }
  }

  companion object {
    fun navigateFromCheckVoucherToChooseAudiobooks(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromCheckVoucherToChooseAudiobooks)

    fun navigateFromCheckVoucherToValidatedVoucher(EXTRAUSERINFO: UserInfoPreRegisterLogin?,
        EXTRAALREADYSUBSCRIBER: Boolean): NavDirections =
        NavigateFromCheckVoucherToValidatedVoucher(EXTRAUSERINFO, EXTRAALREADYSUBSCRIBER)
  }
}
