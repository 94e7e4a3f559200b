/*
 * Builds the navigation requests that leave the email login screen. Each companion factory wraps
 * an optional user-info value in a private NavDirections class. That class's action id selects a
 * graph action, and its getArguments packs the value into a new Bundle under the key
 * "EXTRA_USER_INFO". Callers see only the NavDirections interface.
 */
package app.obtetor.audiobooks.feature.login.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.login.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class LoginWithEmailFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances holding equal user info compare equal.
   */
  private data class NavigateFromLoginWithEmailToCheckStatus(
    public val EXTRAUSERINFO: UserInfoPreRegisterLogin?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromLoginWithEmailToCheckStatus

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch depends only on the declared class, never on the value, so a null
        // EXTRAUSERINFO is still stored as a null entry; if neither interface matches, every call
        // throws.
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java))
            {
          result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
        } else {
          throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromLoginWithEmailToLoginWithPassword(
    public val EXTRAUSERINFO: UserInfoPreRegisterLogin?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromLoginWithEmailToLoginWithPassword

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java))
            {
          result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
        } else {
          throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both factories accept null, which ends up as a null Bundle entry rather than an absent key.
   */
  public companion object {
    public fun navigateFromLoginWithEmailToCheckStatus(EXTRA_USER_INFO: UserInfoPreRegisterLogin?):
        NavDirections = 
        NavigateFromLoginWithEmailToCheckStatus(EXTRA_USER_INFO)

    public fun navigateFromLoginWithEmailToLoginWithPassword(EXTRA_USER_INFO:
        UserInfoPreRegisterLogin?): NavDirections = NavigateFromLoginWithEmailToLoginWithPassword(EXTRA_USER_INFO)
  }
}
