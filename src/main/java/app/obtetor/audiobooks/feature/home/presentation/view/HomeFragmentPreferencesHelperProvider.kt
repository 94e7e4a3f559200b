/*
 * Resolves PreferencesHelper from the Koin default scope of the given component on each
 * invocation, with the optional qualifier and parameters forwarded as given.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentPreferencesHelperProvider(private val callbacks: ComponentCallbacks,
                                            private val qualifier: Qualifier?,
                                            private val parameters: ParametersDefinition?) : Function0<PreferencesHelper> {
	override fun invoke(): PreferencesHelper {
		// Resolution fails with a Koin exception if no PreferencesHelper definition matches the
		// qualifier.
		return callbacks.getDefaultScope().get<PreferencesHelper>(PreferencesHelper::class, qualifier, parameters)
	}
}
