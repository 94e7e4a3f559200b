/*
 * Builds the navigation request that leads from the plan screen to the enter screen with a
 * token-expired flag. The companion factory wraps the flag in a private NavDirections, which
 * supplies the action id and the argument bundle that navigation reads.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.account.R

class MyPlanFragmentDirections private constructor() {
  private data class NavigateFromMyPlanToEnter(
    val EXTRATOKENEXPIRED: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromMyPlanToEnter

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
      return result
    }
  }

  companion object {
    fun navigateFromMyPlanToEnter(extraTokenExpired: Boolean): NavDirections =
        NavigateFromMyPlanToEnter(extraTokenExpired)
  }
}
