/*
 * Registers the download data layer with Koin: one database instance built from the injected
 * Context, and a repository, bound to its interface, that wraps it.
 */
package app.obtetor.audiobooks.library.base.download.data

import android.content.Context
import app.obtetor.audiobooks.library.base.download.data.database.DownloadDb
import app.obtetor.audiobooks.library.base.download.data.repository.DownloadItemRepositoryImpl
import app.obtetor.audiobooks.library.base.download.domain.repository.DownloadItemRepository
import org.koin.dsl.module

val downloadDataModule = module {
    // A factory builds a new DownloadItemRepositoryImpl on each injection, but all of them share
    // the single DownloadDb.
    factory<DownloadItemRepository> { DownloadItemRepositoryImpl(get<DownloadDb>()) }
    // Fails at resolution unless the Koin graph provides a Context.
    single { DownloadDb.getInstances(get<Context>()) }
}
