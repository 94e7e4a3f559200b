/*
 * Defers resolving the single audio metadata source until invoked, then pulls it from the Koin
 * default scope of the stored component.
 */
package app.obtetor.audiobooks.app.presentation

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Usable wherever a zero-argument supplier function is expected.
 */
class SingleAudioMetadataSourceResolver(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> SingleAudioMetadataSource {
    /**
     * The instance's lifetime follows its Koin definition.
     */
    override fun invoke(): SingleAudioMetadataSource =
        componentCallbacks.getDefaultScope().get(
            SingleAudioMetadataSource::class,
            qualifier,
            parameters
        )
}
