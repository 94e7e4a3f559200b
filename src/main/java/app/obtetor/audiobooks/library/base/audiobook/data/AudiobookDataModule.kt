/*
 * Registers the audiobook data layer with Koin: one shared AudiobookDb built from the graph's
 * Context, and three repository bindings that each get that database.
 */
package app.obtetor.audiobooks.library.base.audiobook.data

import android.content.Context
import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.audiobook.data.repository.AudiobookRepositoryImpl
import app.obtetor.audiobooks.library.base.audiobook.data.repository.AudiobookSyncRepositoryImpl
import app.obtetor.audiobooks.library.base.audiobook.data.repository.ChapterRepositoryImpl
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookSyncRepository
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository
import org.koin.dsl.module

val audiobookDataModule = module {
    // Needs a Context bound elsewhere in the graph; single keeps one database per container, so
    // all repositories share it.
    single { AudiobookDb.getInstances(get<Context>()) }
    // factory makes a new repository on each injection, bound to the interface that consumers
    // request.
    factory<AudiobookSyncRepository> { AudiobookSyncRepositoryImpl(get<AudiobookDb>()) }
    factory<ChapterRepository> { ChapterRepositoryImpl(get<AudiobookDb>()) }
    factory<AudiobookRepository> { AudiobookRepositoryImpl(get<AudiobookDb>()) }
}
