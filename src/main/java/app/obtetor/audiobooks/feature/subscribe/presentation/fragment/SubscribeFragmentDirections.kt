/*
 * Builds the NavDirections for the four actions that leave the subscribe screen, and the
 * constructor is private so only the companion factories create them. The success and login
 * actions carry one argument each through private data classes, whose getArguments packs it into a
 * Bundle under a fixed key. The receiving screen must read the argument back under that same key.
 * The terms and policy actions carry nothing and use ActionOnlyNavDirections.
 */
package app.obtetor.audiobooks.feature.subscribe.presentation.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.obtetor.audiobooks.feature.subscribe.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin

import java.io.Serializable

class SubscribeFragmentDirections private constructor() {
  /**
   * As a data class it compares equal to another instance with the same action and argument.
   */
  private data class NavigateFromSubscribeToSubscribeSuccess(val
      EXTRAUSERINFO: UserInfoPreRegisterLogin?) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromSubscribeToSubscribeSuccess

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is on the declared class, not the value, so a null user info still takes this
      // branch and is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
      } else {
        // Raised when getArguments is called rather than at construction, and only if the model
        // class implements neither interface.
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class NavigateFromSubscribeToLogin(val EXTRAACTIVESUBSCRIPTION: Boolean) :
      NavDirections {
    override fun getActionId(): Int = R.id.navigateFromSubscribeToLogin

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving screen must read the flag under this exact key, because a Bundle holds no
      // typed schema.
      result.putBoolean("EXTRA_ACTIVE_SUBSCRIPTION", this.EXTRAACTIVESUBSCRIPTION)
      return result
    }
  }

  companion object {
    fun navigateFromSubscribeToSubscribeSuccess(login: UserInfoPreRegisterLogin?): NavDirections =
        NavigateFromSubscribeToSubscribeSuccess(login)

    fun navigateFromSubscribeToLogin(extraActiveSubscription: Boolean): NavDirections =
        NavigateFromSubscribeToLogin(extraActiveSubscription)

    fun navigateFromSubscribeToTerms(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromSubscribeToTerms)

    fun navigateFromSubscribeToPolicy(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromSubscribeToPolicy)
  }
}
