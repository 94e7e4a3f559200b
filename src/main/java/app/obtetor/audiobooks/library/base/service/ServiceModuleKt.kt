/*
 * Registers three Koin singletons: the AudioService, a MusicServiceConnection aimed at the
 * AudioService component, and a SingleAudioMetadataSource whose four arguments Koin resolves from
 * other definitions.
 */
@file:JvmName("ServiceModuleKt")

package app.obtetor.audiobooks.library.base.service

import android.content.ComponentName

import app.obtetor.audiobooks.library.base.service.audio.AudioService
import app.obtetor.audiobooks.library.base.service.audio.library.MusicServiceConnection
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource

import org.koin.dsl.module

/**
 * Service binding stuff
 */
val serviceModule = module {
    single {
        AudioService()
    }

    single {
        // The ComponentName takes the Context that Koin resolves, plus the AudioService class, so
        // the connection targets that service.
        MusicServiceConnection(get(), ComponentName(get(), AudioService::class.java))
    }

    single {
        SingleAudioMetadataSource(
            get(),
            get(),
            get(),
            get()
        )
    }
}
