/*
 * Builds the requests for leaving the register form, going to the partner screen, genre selection,
 * success screen or login. Each factory wraps its action id in a fresh ActionOnlyNavDirections for
 * a navigate call.
 */
package app.obtetor.audiobooks.feature.register.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.register.R

/**
 * Actions that leave the register form; none carries arguments.
 */
class RegisterFragmentDirections private constructor() {
  /**
   * Factories are reached through the class name, since the private constructor allows no
   * instance.
   */
  companion object {
    fun navigateFromRegisterToRegisterPartners(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromRegisterToRegisterPartners)

    fun navigateFromRegisterToGenresSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromRegisterToGenresSelection)

    fun navigateFromRegisterToRegisterSuccess(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromRegisterToRegisterSuccess)

    fun navigateFromRegisterToLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromRegisterToLogin)
  }
}
