/*
 * Builds the argument-free NavDirections that FaqFragment hands to NavManager to move from the FAQ
 * screen to the contact screen.
 */
package app.obtetor.audiobooks.feature.faq.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.faq.R

class FaqFragmentDirections private constructor() {
    companion object {
        fun navigateFromFaqToContact(): NavDirections =
            ActionOnlyNavDirections(R.id.navigateFromFaqToContact)
    }
}
