/*
 * Builds the navigation actions that leave the choose-login-methods screen, exposed only through
 * the companion factory functions because the constructor is private. The email-login and
 * check-status actions carry an optional UserInfoPreRegisterLogin, which is packed into a Bundle
 * each time getArguments runs. The onboard, home and choose-audiobooks actions carry only an
 * action id.
 */
package app.obtetor.audiobooks.feature.login.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.login.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import java.io.Serializable

class ChooseLoginMethodsFragmentDirections private constructor() {
  private data class NavigateFromChooseLoginMethodsToLoginWithEmail(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromChooseLoginMethodsToLoginWithEmail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Picks the Bundle writer from the declared type's interfaces, testing Parcelable first,
        // so a type implementing both is stored as Parcelable; a null EXTRAUSERINFO is still
        // written under the key as a null value.
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          // The argument is stored under the key EXTRA_USER_INFO, so whatever reads this bundle
          // must look it up with the same string.
          result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
        } else {
          // Reached only if the type implements neither interface; constructing the action still
          // succeeds, and the failure shows up only when its arguments are requested.
          throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromChooseLoginMethodsToCheckStatus(
    val EXTRAUSERINFO: UserInfoPreRegisterLogin?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromChooseLoginMethodsToCheckStatus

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
    fun navigateFromChooseLoginMethodsToLoginWithEmail(login: UserInfoPreRegisterLogin?):
        NavDirections = NavigateFromChooseLoginMethodsToLoginWithEmail(login)

    fun navigateFromChooseLoginMethodsToCheckStatus(login: UserInfoPreRegisterLogin?):
        NavDirections = NavigateFromChooseLoginMethodsToCheckStatus(login)

    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument bundle.
     */
    fun navigateFromChooseLoginMethodsToOnboard(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromChooseLoginMethodsToOnboard)

    fun navigateFromChooseLoginMethodsToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromChooseLoginMethodsToHome)

    fun navigateFromChooseLoginMethodsToChooseAudiobooks(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromChooseLoginMethodsToChooseAudiobooks)
  }
}
