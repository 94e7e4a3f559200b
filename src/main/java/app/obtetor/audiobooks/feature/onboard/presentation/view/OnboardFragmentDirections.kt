/*
 * Builds the two navigation actions the onboarding buttons fire. The home action carries no
 * arguments, and the login action carries one boolean that tells the login screen whether it was
 * opened from the register button.
 */
package app.obtetor.audiobooks.feature.onboard.presentation.view

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.obtetor.audiobooks.feature.onboard.R

class OnboardFragmentDirections private constructor() {
    /**
     * The register button passes true and the login button false; the value reaches the
     * destination in the bundle under the EXTRA_REGISTER_CLICK key.
     */
    private data class NavigateFromOnboardToLogin(val EXTRAREGISTERCLICK: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.navigateFromOnboardToLogin
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("EXTRA_REGISTER_CLICK", this.EXTRAREGISTERCLICK)
                return result
            }
    }

    companion object {
        fun navigateFromOnboardToLogin(extraRegisterClick: Boolean): NavDirections = OnboardFragmentDirections.NavigateFromOnboardToLogin(extraRegisterClick)

        fun navigateFromOnboardToHome(): NavDirections = ActionOnlyNavDirections(R.id.navigateFromOnboardToHome)
    }
}
