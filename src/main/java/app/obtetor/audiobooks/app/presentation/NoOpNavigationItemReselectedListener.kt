/*
 * Reselection listener for the bottom navigation bar whose callback ignores the tapped item
 * entirely.
 */
package app.obtetor.audiobooks.app.presentation

import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

internal object NoOpNavigationItemReselectedListener : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        // Do nothing
    }

}
