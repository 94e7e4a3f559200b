/*
 * Fetches NavManager from the Koin default scope reached through the ComponentCallbacks receiver;
 * whether each call yields a new object depends on how NavManager is declared in Koin.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BookshelfFragmentNavManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<NavManager> {
    override fun invoke(): NavManager = callbacks.getDefaultScope().get(NavManager::class, qualifier, parameters)
}
