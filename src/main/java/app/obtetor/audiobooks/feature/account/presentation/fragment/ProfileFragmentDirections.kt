/*
 * Supplies the navigation requests that leave the profile screen. Only the route to the enter
 * screen carries an argument, a token-expired flag that a private NavDirections packs into a
 * bundle. The other three routes are bare action ids.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.account.R

class ProfileFragmentDirections private constructor() {
  private data class NavigateFromProfileToEnter(
    val EXTRATOKENEXPIRED: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromProfileToEnter

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
      return result
    }
  }

  companion object {
    fun navigateFromProfileToEnter(extraTokenExpired: Boolean): NavDirections =
        NavigateFromProfileToEnter(extraTokenExpired)

    /**
     * ActionOnlyNavDirections holds just the action id and gives navigation an empty argument
     * bundle.
     */
    fun navigateFromProfileToAfterDeactivateAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromProfileToAfterDeactivateAccount)

    fun navigateFromProfileToChangeEmail(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromProfileToChangeEmail)

    fun navigateFromProfileToChangePassword(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromProfileToChangePassword)
  }
}
