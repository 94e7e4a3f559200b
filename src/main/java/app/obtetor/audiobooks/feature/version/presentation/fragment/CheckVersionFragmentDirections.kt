/*
 * Builds the navigation requests that the check-version screen can fire. Four of the actions carry
 * only an action id, while the change-password action also packs a token into its arguments
 * Bundle. The private constructor means callers reach all of them through the companion factory
 * functions.
 */
package app.obtetor.audiobooks.feature.version.presentation.fragment

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.obtetor.audiobooks.feature.version.R

class CheckVersionFragmentDirections private constructor() {
  private data class NavigateFromCheckVersionToChangePassword(
    val EXTRATOKEN: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromCheckVersionToChangePassword

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The token is stored under the key EXTRA_TOKEN, so the destination must read that exact
      // key; a null token is still written under it.
      result.putString("EXTRA_TOKEN", this.EXTRATOKEN)
      return result
    }
  }

  companion object {
    fun navigateFromCheckVersionToOnboard(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromCheckVersionToOnboard)

    fun navigateFromCheckVersionToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromCheckVersionToHome)

    fun navigateFromCheckVersionToChangePassword(EXTRATOKEN: String?): NavDirections =
        NavigateFromCheckVersionToChangePassword(EXTRATOKEN)

    fun navigateFromCheckVersionToChooseAudiobooks(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromCheckVersionToChooseAudiobooks)

    fun navigateFromCheckVersionToValidatedVoucher(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromCheckVersionToValidatedVoucher)
  }
}
