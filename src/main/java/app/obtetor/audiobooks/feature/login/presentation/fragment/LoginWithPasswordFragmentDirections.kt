/*
 * Builds the navigation requests that leave the password login screen. The forgot-password route
 * carries optional user info packed into a Bundle under "EXTRA_USER_INFO", while the home and
 * choose-audiobooks routes use ActionOnlyNavDirections, which hold just an action id.
 */
package app.obtetor.audiobooks.feature.login.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.login.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class LoginWithPasswordFragmentDirections private constructor() {
  private data class NavigateFromLoginWithPasswordToForgotPassword(
    public val EXTRAUSERINFO: UserInfoPreRegisterLogin?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromLoginWithPasswordToForgotPassword

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The test is on the declared type, so the same branch runs on every call; a null value is
        // cast and stored under the key as null.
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

  public companion object {
    public fun navigateFromLoginWithPasswordToForgotPassword(EXTRA_USER_INFO:
        UserInfoPreRegisterLogin?): NavDirections = NavigateFromLoginWithPasswordToForgotPassword(EXTRA_USER_INFO)

    /**
     * These two routes attach no arguments, so no user info travels with them.
     */
    public fun navigateFromLoginWithPasswordToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoginWithPasswordToHome)

    public fun navigateFromLoginWithPasswordToChooseAudiobooks(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoginWithPasswordToChooseAudiobooks)
  }
}
