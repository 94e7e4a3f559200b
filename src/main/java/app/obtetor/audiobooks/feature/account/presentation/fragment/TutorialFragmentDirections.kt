/*
 * Supplies the single argument-free navigation request from the tutorial screen to the contact
 * screen, built from its action id.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.account.R

class TutorialFragmentDirections private constructor() {
  companion object {
    fun navigateFromTutorialToContact(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromTutorialToContact)
  }
}
