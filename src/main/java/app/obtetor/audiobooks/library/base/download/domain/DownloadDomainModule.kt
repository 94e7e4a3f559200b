/*
 * Registers the download domain use cases with Koin. Each one is built around a single argument
 * that get() resolves from the same container, so whatever each constructor takes must be bound in
 * a loaded module before its first lookup.
 */
package app.obtetor.audiobooks.library.base.download.domain

import app.obtetor.audiobooks.library.base.download.domain.usecase.ClearAllDownloadItemUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.DeleteDownloadItemByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.DeleteDownloadItemByChapterIdUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.GetDownloadItemByStatusUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.InsertDownloadItemUseCase
import org.koin.dsl.module

val downloadDomainModule = module {
    // Single keeps one shared instance per Koin container. The explicit type parameter sets the
    // type that callers inject it by.
    single<GetDownloadItemByStatusUseCase> { GetDownloadItemByStatusUseCase(get()) }
    single<InsertDownloadItemUseCase> { InsertDownloadItemUseCase(get()) }
    single<DeleteDownloadItemByChapterIdUseCase> { DeleteDownloadItemByChapterIdUseCase(get()) }
    single<DeleteDownloadItemByAudiobookIdUseCase> { DeleteDownloadItemByAudiobookIdUseCase(get()) }
    single<ClearAllDownloadItemUseCase> { ClearAllDownloadItemUseCase(get()) }
}
