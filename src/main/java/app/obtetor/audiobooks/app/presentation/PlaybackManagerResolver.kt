/*
 * Fetches the playback manager from Koin's default scope when invoked, keeping the component,
 * qualifier and parameters until then.
 */
package app.obtetor.audiobooks.app.presentation

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.player.data.local.PlaybackManager
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The function type lets this back a lazy property.
 */
class PlaybackManagerResolver(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> PlaybackManager {
    /**
     * Whether the instance is shared or fresh depends on its Koin definition.
     */
    override fun invoke(): PlaybackManager =
        componentCallbacks.getDefaultScope().get(
            PlaybackManager::class,
            qualifier,
            parameters
        )
}
