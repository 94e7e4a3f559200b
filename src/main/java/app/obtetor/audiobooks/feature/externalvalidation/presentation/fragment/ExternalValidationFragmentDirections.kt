/*
 * Builds the navigation action from the external validation screen to registration, carrying one
 * UserInfoPreRegisterLogin. Callers get a NavDirections from the companion factory, and navigation
 * then reads its action id and argument Bundle.
 */
package app.obtetor.audiobooks.feature.externalvalidation.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.externalvalidation.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; only the companion factory is
 * used.
 */
class ExternalValidationFragmentDirections private constructor() {
  public companion object {
    public fun navigateFromExternalValidationToRegister(EXTRAUSERINFO: UserInfoPreRegisterLogin):
        NavDirections = NavigateFromExternalValidationToRegister(EXTRAUSERINFO)
  }

  private data class NavigateFromExternalValidationToRegister(
    public val EXTRAUSERINFO: UserInfoPreRegisterLogin
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromExternalValidationToRegister

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The argument's class is checked at runtime, and Parcelable is tried first, so a class
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          // Both branches write the same "EXTRA_USER_INFO" key, so only the storage form differs.
          result.putParcelable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserInfoPreRegisterLogin::class.java)) {
          result.putSerializable("EXTRA_USER_INFO", this.EXTRAUSERINFO as Serializable)
        } else {
          // This fails when getArguments is called, not when the action is created.
          throw UnsupportedOperationException(UserInfoPreRegisterLogin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
