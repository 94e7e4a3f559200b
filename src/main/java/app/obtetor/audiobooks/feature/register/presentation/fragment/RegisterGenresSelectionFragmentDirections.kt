/*
 * Builds the two navigation requests out of genre selection. Each wraps one action id in a new
 * ActionOnlyNavDirections.
 */
package app.obtetor.audiobooks.feature.register.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.register.R

/**
 * Actions that leave the genre selection: the voucher audiobook choice or Home.
 */
class RegisterGenresSelectionFragmentDirections private constructor() {
  /**
   * Used through the class name; the class has no instances.
   */
  companion object {
    fun navigateFromGenresSelectionToChooseVouchers(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromGenresSelectionToChooseVouchers)

    fun navigateFromGenresSelectionToToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromGenresSelectionToToHome)
  }
}
