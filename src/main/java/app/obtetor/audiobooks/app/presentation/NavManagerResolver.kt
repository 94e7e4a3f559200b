/*
 * Looks up the navigation manager in the Koin default scope tied to an Android component, deferred
 * until invoke runs.
 */
package app.obtetor.audiobooks.app.presentation

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Any ComponentCallbacks, such as an activity, works here.
 */
class NavManagerResolver(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> NavManager {
    /**
     * Koin throws if nothing is defined for this type.
     */
    override fun invoke(): NavManager =
        componentCallbacks.getDefaultScope().get(
            NavManager::class,
            qualifier,
            parameters
        )
}
