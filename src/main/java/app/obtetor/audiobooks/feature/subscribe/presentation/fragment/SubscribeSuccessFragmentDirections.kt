/*
 * Builds the single navigation action from the subscribe-success screen to registration. The
 * constructor is private, so the companion factory is the only way to create it. getArguments
 * places the nullable user info into a Bundle under EXTRA_USER_INFO, using Parcelable or
 * Serializable according to which interface the model class implements.
 */
package app.obtetor.audiobooks.feature.subscribe.presentation.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.obtetor.audiobooks.feature.subscribe.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin

import java.io.Serializable

class SubscribeSuccessFragmentDirections private constructor() {
  private data class NavigateFromSubscribeSuccessToRegister(val
      EXTRAUSERINFO: UserInfoPreRegisterLogin?) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromSubscribeSuccessToRegister

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The decision depends on the model class alone, so a null value is still written here as a
      // null Parcelable.
      if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
        result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable?)
      } else {
        // Raised when getArguments is called, and only if the model class implements neither
        // interface.
        throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun navigateFromSubscribeSuccessToRegister(login: UserInfoPreRegisterLogin?): NavDirections =
        NavigateFromSubscribeSuccessToRegister(login)
  }
}
