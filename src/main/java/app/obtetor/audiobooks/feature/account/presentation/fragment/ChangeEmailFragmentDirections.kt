/*
 * Builds the one navigation action from the change-email screen back to the profile screen. The
 * factory wraps a Boolean in a private data class, whose `getArguments` places it in a new Bundle.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.account.R

class ChangeEmailFragmentDirections private constructor() {
  private data class NavigateFromChangeEmailToProfile(
    public val EXTRANEEDREFRESH: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromChangeEmailToProfile

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The profile screen reads this key, and a missing key gives false.
        result.putBoolean("EXTRA_NEED_REFRESH", this.EXTRANEEDREFRESH)
        return result
      }
  }

  public companion object {
    public fun navigateFromChangeEmailToProfile(EXTRANEEDREFRESH: Boolean): NavDirections =
        NavigateFromChangeEmailToProfile(EXTRANEEDREFRESH)
  }
}
