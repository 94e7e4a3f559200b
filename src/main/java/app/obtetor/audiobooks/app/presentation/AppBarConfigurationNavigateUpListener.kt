/*
 * Adapts a plain Boolean-returning function to the navigation UI's navigate-up listener, calling
 * it on every onNavigateUp.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.navigation.ui.AppBarConfiguration

internal class AppBarConfigurationNavigateUpListener(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }

}
