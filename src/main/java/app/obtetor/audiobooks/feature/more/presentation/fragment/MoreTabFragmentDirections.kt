/*
 * Builds the NavDirections objects for leaving the More tab. The argument-free actions wrap their
 * action ID in ActionOnlyNavDirections, while the voucher action carries one Boolean in a Bundle.
 * The private constructor leaves the companion object as the only entry point.
 */
package app.obtetor.audiobooks.feature.more.presentation.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.more.R

class MoreTabFragmentDirections private constructor() {
  private data class NavigateFromMoreToInsertVoucher(
      public val EXTRAALREADYSUBSCRIBER: Boolean,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromMoreToInsertVoucher

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The Bundle key is the underscored string, not the property name, so the receiving
        // destination must read "EXTRA_ALREADY_SUBSCRIBER".
        result.putBoolean("EXTRA_ALREADY_SUBSCRIBER", this.EXTRAALREADYSUBSCRIBER)
        return result
      }
  }

  public companion object {
    public fun navigateFromMoreToContact(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromMoreToContact)

    public fun navigateFromMoreToFaq(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromMoreToFaq)

    public fun navigateFromMoreToInsertVoucher(EXTRAALREADYSUBSCRIBER: Boolean): NavDirections =
        NavigateFromMoreToInsertVoucher(EXTRAALREADYSUBSCRIBER)

    public fun navigateFromMoreToTerms(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromMoreToTerms)

    public fun navigateFromMoreToPolicy(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromMoreToPolicy)
  }
}
