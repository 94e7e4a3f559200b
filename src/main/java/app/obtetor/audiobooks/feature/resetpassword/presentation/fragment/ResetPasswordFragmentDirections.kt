/*
 * Supplies the navigation action that leaves the reset-password screen for home.
 */
package app.obtetor.audiobooks.feature.resetpassword.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.resetpassword.R

/**
 * The private constructor blocks instances, so callers use only the companion factory.
 */
class ResetPasswordFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, with no arguments passed along.
     */
    fun navigateFromResetPasswordToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromResetPasswordToHome)
  }
}
