/*
 * Declares the player data layer's Koin bindings: default preferences feed one PlaybackManager,
 * and a Retrofit-built progress service feeds the progress repository.
 */
package app.obtetor.audiobooks.library.base.player.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.obtetor.audiobooks.library.base.player.data.local.PlaybackManager
import app.obtetor.audiobooks.library.base.player.data.repository.ProgressRepositoryImpl
import app.obtetor.audiobooks.library.base.player.data.retrofit.service.ProgressRetrofitService
import app.obtetor.audiobooks.library.base.player.domain.repository.ProgressRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val playerDataModule: Module = module {
    single {
        PreferenceManager.getDefaultSharedPreferences(get<Context>())
    }

    // Kept single because PlaybackManager reads the speed only once, when it is created, so
    // separate instances could hold different values.
    single {
        PlaybackManager(get<SharedPreferences>())
    }

    single {
        get<Retrofit>().create(ProgressRetrofitService::class.java)
    }

    // The cast registers this under ProgressRepository so callers resolve the interface, and
    // factory builds a new instance on each request.
    factory {
        ProgressRepositoryImpl(get<ProgressRetrofitService>()) as ProgressRepository
    }
}
