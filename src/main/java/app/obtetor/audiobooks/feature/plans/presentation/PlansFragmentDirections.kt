/*
 * Builds the navigation actions that lead from the plans screen to the voucher, register and
 * subscribe destinations. Callers use only the companion functions, which hide the private action
 * classes behind the NavDirections interface. Each action returns a fixed action id and, through
 * getArguments, packs the user info under "EXTRA_USER_INFO" into a fresh Bundle; the voucher
 * action also adds the subscriber flag. The private constructor means the outer class is never
 * instantiated.
 */
package app.obtetor.audiobooks.feature.plans.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.plans.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import java.io.Serializable

class PlansFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two voucher actions with the same user info and
   * flag compare equal.
   */
  private data class NavigateFromPlansToVoucher(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?,
    val EXTRAALREADYSUBSCRIBER: Boolean,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromPlansToVoucher

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check looks at the declared class, not the value, so a null EXTRAUSERINFO is still
      // written under the key. Parcelable is tested first, so a type implementing both interfaces
      // is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
      } else {
        // Reached only if the type implements neither interface, and only when getArguments runs,
        // not when the action is built.
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The flag is written only for the voucher action.
      result.putBoolean("EXTRA_ALREADY_SUBSCRIBER", this.EXTRAALREADYSUBSCRIBER)
      return result
    }
  }

  /**
   * Packs the user info exactly as the voucher action does, but has no subscriber flag.
   */
  private data class NavigateFromPlansToRegister(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromPlansToRegister

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
      } else {
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class NavigateFromPlansToSubscribe(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromPlansToSubscribe

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
      } else {
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * The return type is NavDirections, so callers cannot see or build the private action classes
     * directly.
     */
    public fun navigateFromPlansToVoucher(extraUserInfo: UserInfoPreRegisterLogin?,
        extraAlreadySubscriber: Boolean): NavDirections = NavigateFromPlansToVoucher(extraUserInfo,
        extraAlreadySubscriber)

    public fun navigateFromPlansToRegister(extraUserInfo: UserInfoPreRegisterLogin?): NavDirections =
        NavigateFromPlansToRegister(extraUserInfo)

    public fun navigateFromPlansToSubscribe(extraUserInfo: UserInfoPreRegisterLogin?): NavDirections
        = NavigateFromPlansToSubscribe(extraUserInfo)
  }
}
