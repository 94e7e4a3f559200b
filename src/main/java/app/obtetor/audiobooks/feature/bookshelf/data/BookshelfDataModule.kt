/*
 * Wires the bookshelf data layer into Koin: the repository is built from a cache source over the
 * database DAO and a remote source over the Retrofit service. The repository and both sources are
 * factories, so each resolution creates a new instance. The service, database and DAO are
 * singletons shared by every one of those instances.
 */
package app.obtetor.audiobooks.feature.bookshelf.data

import android.content.Context
import app.obtetor.audiobooks.feature.bookshelf.data.local.database.BookshelfDao
import app.obtetor.audiobooks.feature.bookshelf.data.local.database.BookshelfDatabase
import app.obtetor.audiobooks.feature.bookshelf.data.local.source.BookshelfCacheDataSource
import app.obtetor.audiobooks.feature.bookshelf.data.local.source.BookshelfCacheDataSourceImpl
import app.obtetor.audiobooks.feature.bookshelf.data.remote.service.BookshelfRetrofitService
import app.obtetor.audiobooks.feature.bookshelf.data.remote.source.BookshelfRemoteDataSource
import app.obtetor.audiobooks.feature.bookshelf.data.remote.source.BookshelfRemoteDataSourceImpl
import app.obtetor.audiobooks.feature.bookshelf.data.repository.BookshelfRepositoryImpl
import app.obtetor.audiobooks.feature.bookshelf.domain.repository.BookshelfRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val BookshelfDataModule = module {

    factory<BookshelfRepository> {
        BookshelfRepositoryImpl(get<BookshelfCacheDataSource>(), get<BookshelfRemoteDataSource>())
    }

    factory<BookshelfCacheDataSource> {
        BookshelfCacheDataSourceImpl(get<BookshelfDao>())
    }

    factory<BookshelfRemoteDataSource> {
        BookshelfRemoteDataSourceImpl(get<BookshelfRetrofitService>())
    }

    // Resolves a Retrofit instance that must be registered in another Koin module; without it,
    // resolving this service fails.
    single<BookshelfRetrofitService> {
        get<Retrofit>().create(BookshelfRetrofitService::class.java)
    }

    single<BookshelfDatabase> {
        // Takes the Android Context from the Koin graph, so a Context must be registered before
        // this is first resolved.
        BookshelfDatabase.getInstances(get<Context>())
    }

    single<BookshelfDao> {
        get<BookshelfDatabase>().bookshelfDao()
    }
}
