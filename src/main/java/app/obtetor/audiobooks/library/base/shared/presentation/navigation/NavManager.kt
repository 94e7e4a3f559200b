/*
 * Relays each navigate call to the single listener set by setOnNavEvent; nothing happens before
 * one is set, and a new listener replaces the old.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.navigation

import androidx.navigation.NavDirections
import org.koin.core.component.KoinComponent

class NavManager : KoinComponent {

    private var navEventListener: ((NavDirections) -> Unit?)? = null

    fun navigate(navDirections: NavDirections) {
        navEventListener?.invoke(navDirections)
    }

    fun setOnNavEvent(navEventListener: (NavDirections) -> Unit) {
        this.navEventListener = navEventListener
    }
}
