/*
 * Builds the single navigation request out of the partner screen, wrapping the action id in
 * ActionOnlyNavDirections.
 */
package app.obtetor.audiobooks.feature.register.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.register.R

/**
 * The action that leaves the partner offer screen.
 */
class RegisterPartnersFragmentDirections private constructor() {
  companion object {
    fun navigateFromRegisterPartnersToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromRegisterPartnersToHome)
  }
}
