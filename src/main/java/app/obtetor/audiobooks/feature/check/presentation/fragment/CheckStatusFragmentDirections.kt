/*
 * Builds the navigation actions that lead from the check status screen to plans, login, register
 * and external validation. Each private data class pairs one action id with a Bundle built in
 * getArguments. The companion factories hand these actions out typed only as NavDirections. Every
 * action stores the UserInfoPreRegisterLogin under EXTRA_USER_INFO, and the login action also
 * carries a Boolean and accepts a null user info.
 */
package app.obtetor.audiobooks.feature.check.presentation.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.obtetor.audiobooks.feature.check.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin

import java.io.Serializable

/**
 * The private constructor means no instance can be created from outside, so the companion
 * factories are the only entry point.
 */
class CheckStatusFragmentDirections private constructor() {
  /**
   * As a data class, two actions holding equal user info compare equal and share a hash code.
   */
  private data class NavigateFromCheckStatusToPlans(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromCheckStatusToPlans

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The class check runs on every call but always takes the same branch, since the type is
        // fixed. Parcelable is tried first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable)
        } else {
          // This is reached only if UserInfoPreRegisterLogin implements neither interface, and
          // then every call fails at runtime rather than at compile time.
          throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Unlike the other actions, user info may be null here, alongside the register-click flag.
   */
  private data class NavigateFromCheckStatusToLogin(
    val EXTRAREGISTERCLICK: Boolean,
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromCheckStatusToLogin

    override fun getArguments(): Bundle {
        val result = Bundle()
        // EXTRA_REGISTER_CLICK is written unconditionally, so it is present even when user info is
        // null.
        result.putBoolean("EXTRA_REGISTER_CLICK", this.EXTRAREGISTERCLICK)
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          // The nullable cast lets a null user info through, so the key is stored with a null
          // value instead of being left out.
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

  private data class NavigateFromCheckStatusToRegister(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromCheckStatusToRegister

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable)
        } else {
          throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromCheckStatusToExternalValidation(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromCheckStatusToExternalValidation

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable)
        } else {
          throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory only wraps its arguments in the matching private class, so callers see nothing
   * but NavDirections.
   */
  companion object {
    fun navigateFromCheckStatusToPlans(EXTRAUSERINFO: UserInfoPreRegisterLogin): NavDirections =
        NavigateFromCheckStatusToPlans(EXTRAUSERINFO)

    /**
     * For example, passing true and null yields a Bundle with EXTRA_REGISTER_CLICK set to true and
     * EXTRA_USER_INFO set to null.
     */
    fun navigateFromCheckStatusToLogin(EXTRAREGISTERCLICK: Boolean,
        EXTRAUSERINFO: UserInfoPreRegisterLogin?): NavDirections =
        NavigateFromCheckStatusToLogin(EXTRAREGISTERCLICK, EXTRAUSERINFO)

    fun navigateFromCheckStatusToRegister(EXTRAUSERINFO: UserInfoPreRegisterLogin): NavDirections =
        NavigateFromCheckStatusToRegister(EXTRAUSERINFO)

    fun navigateFromCheckStatusToExternalValidation(EXTRAUSERINFO: UserInfoPreRegisterLogin):
        NavDirections = NavigateFromCheckStatusToExternalValidation(EXTRAUSERINFO)
  }
}
