/*
 * Resolves NavManager from the Koin default scope of the given Android component each time it is
 * invoked.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentNavManagerProvider(private val callbacks: ComponentCallbacks,
                                     private val qualifier: Qualifier?,
                                     private val parameters: ParametersDefinition?) : Function0<NavManager> {
	override fun invoke(): NavManager {
		// No ViewModelStore is involved, so whether calls share an instance depends solely on how
		// NavManager is declared in Koin.
		return callbacks.getDefaultScope().get<NavManager>(NavManager::class, qualifier, parameters)
	}
}
