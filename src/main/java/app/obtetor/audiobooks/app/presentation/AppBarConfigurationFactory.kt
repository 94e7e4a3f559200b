/*
 * Builds the app bar configuration that treats the five feature navigation graphs as top-level
 * destinations, so none of them shows an Up arrow. No openable drawer layout is attached. When
 * navigating up has nothing left to handle, the fallback listener answers false.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.customview.widget.Openable
import androidx.navigation.ui.AppBarConfiguration

import app.obtetor.audiobooks.R

internal object AppBarConfigurationFactory : () -> AppBarConfiguration {

    override fun invoke(): AppBarConfiguration {
        val topLevelKeys = setOf(
            R.id.featureHomeNavGraph,
            R.id.featureBookshelfNavGraph,
            R.id.featureDownloadsNavGraph,
            R.id.featureAccountNavGraph,
            R.id.featureMoreNavGraph
        )
        val openableLayout: Openable? = null
        val fallbackOnNavigateUpListener: () -> Boolean = { false }
        return AppBarConfiguration.Builder(topLevelKeys)
            .setOpenableLayout(openableLayout)
            .setFallbackOnNavigateUpListener(
                AppBarConfigurationNavigateUpListener(fallbackOnNavigateUpListener)
            )
            .build()
    }

}
