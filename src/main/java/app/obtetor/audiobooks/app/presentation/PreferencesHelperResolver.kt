/*
 * Resolves the preferences helper from the Koin default scope of an Android component, and does so
 * only once invoke runs.
 */
package app.obtetor.audiobooks.app.presentation

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unnamed definition.
 */
class PreferencesHelperResolver(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> PreferencesHelper {
    /**
     * A missing definition raises Koin's resolution error.
     */
    override fun invoke(): PreferencesHelper =
        componentCallbacks.getDefaultScope().get(
            PreferencesHelper::class,
            qualifier,
            parameters
        )
}
