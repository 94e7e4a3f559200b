/*
 * Builds the navigation requests that leave the validated-voucher screen, with one factory in the
 * companion object for each action. Each factory returns a NavDirections, and the navigation
 * library reads its action id and argument Bundle when it navigates. The login-method and register
 * actions put the user info under "EXTRA_USER_INFO", and the login-method action also puts a
 * Boolean under "EXTRA_REGISTER_CLICK". The choose-audiobooks action carries no arguments.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * factories.
 */
class ValidatedVoucherFragmentDirections private constructor() {
  companion object {
    fun navigateFromValidatedVoucherToChooseLoginMethod(EXTRAUSERINFO: UserInfoPreRegisterLogin?, EXTRAREGISTERCLICK: Boolean): NavDirections = NavigateFromValidatedVoucherToChooseLoginMethod(EXTRAUSERINFO, EXTRAREGISTERCLICK)
    fun navigateFromValidatedVoucherToRegister(EXTRAUSERINFO: UserInfoPreRegisterLogin?): NavDirections = NavigateFromValidatedVoucherToRegister(EXTRAUSERINFO)
    /**
     * This action takes no arguments, so the library's ActionOnlyNavDirections, which holds only
     * the action id, is enough.
     */
    fun navigateFromValidatedVoucherToChooseAudiobooks(): NavDirections = ActionOnlyNavDirections(R.id.navigateFromValidatedVoucherToChooseAudiobooks)
  }

  private data class NavigateFromValidatedVoucherToChooseLoginMethod(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?,
    val EXTRAREGISTERCLICK: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromValidatedVoucherToChooseLoginMethod

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the declared class, not on the value, so a null user info still goes
      // into one branch and is stored as null under the key. Parcelable is tried first, so a type
      // that implements both interfaces is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
      } else {
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The destination must read these same string keys, and the boolean is written on every
      // call.
      result.putBoolean("EXTRA_REGISTER_CLICK", this.EXTRAREGISTERCLICK)
      return result
    }
  }

  private data class NavigateFromValidatedVoucherToRegister(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromValidatedVoucherToRegister

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
      } else {
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
