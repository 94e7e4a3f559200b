/*
 * Builds the `NavDirections` objects used to leave the account screen. Each companion function
 * returns one of two kinds of object. Most return an `ActionOnlyNavDirections`, which carries only
 * an action id from `R.id`. The voucher and login actions instead return a private data class that
 * also puts one Boolean into a `Bundle`. A caller passes the result to a `NavController`, which
 * finds the action in the navigation graph and hands the `Bundle` to the destination.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.account.R

/**
 * The private constructor blocks instantiation, so the companion functions are the only way in.
 */
class AccountFragmentDirections private constructor() {
  /**
   * As a data class it compares by value, so two directions with the same flag are equal.
   */
  private data class NavigateFromLoggedAccountToInsertVoucher(
    public val EXTRAALREADYSUBSCRIBER: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromLoggedAccountToInsertVoucher

    public override fun getArguments(): Bundle {
        // A fresh Bundle is made on each call, so changes a receiver makes to it never reach later
        // navigations.
        val result = Bundle()
        // The destination must read this exact key string; a different key there returns the
        // default false.
        result.putBoolean("EXTRA_ALREADY_SUBSCRIBER", this.EXTRAALREADYSUBSCRIBER)
        return result
      }
  }

  private data class NavigateFromNotAccountNotLoggedToLogin(
    public val EXTRAREGISTERCLICK: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromNotAccountNotLoggedToLogin

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // With a true value, the login destination receives the flag as set, for example when this
        // action starts from a register click.
        result.putBoolean("EXTRA_REGISTER_CLICK", this.EXTRAREGISTERCLICK)
        return result
      }
  }

  public companion object {
    /**
     * `ActionOnlyNavDirections` passes an empty argument bundle, so these destinations get no
     * extras from here.
     */
    public fun navigateFromLoggedAccountToProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToProfile)

    public fun navigateFromLoggedAccountToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToSettings)

    public fun navigateFromLoggedAccountToMyPlan(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToMyPlan)

    /**
     * The flag is carried unchanged into the Bundle built by `getArguments`.
     */
    public fun
        navigateFromLoggedAccountToInsertVoucher(EXTRAALREADYSUBSCRIBER: Boolean): NavDirections =
        NavigateFromLoggedAccountToInsertVoucher(EXTRAALREADYSUBSCRIBER)

    public fun navigateFromLoggedAccountToContact(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToContact)

    public fun navigateFromLoggedAccountToTutorial(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToTutorial)

    public fun navigateFromLoggedAccountToFaq(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToFaq)

    public fun navigateFromLoggedAccountToTerms(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToTerms)

    public fun navigateFromLoggedAccountToPolicy(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToPolicy)

    public fun navigateFromLoggedAccountToEvaluateApp(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToEvaluateApp)

    public fun navigateFromLoggedAccountToFacebook(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToFacebook)

    public fun navigateFromLoggedAccountToTwitter(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToTwitter)

    public fun navigateFromLoggedAccountToInstagram(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToInstagram)

    public fun navigateFromLoggedAccountToLogout(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromLoggedAccountToLogout)

    /**
     * This is the only factory here for the not-logged-in state; the others all start from the
     * logged account.
     */
    public fun
        navigateFromNotAccountNotLoggedToLogin(EXTRAREGISTERCLICK: Boolean): NavDirections =
        NavigateFromNotAccountNotLoggedToLogin(EXTRAREGISTERCLICK)
  }
}
