/*
 * Registers each audiobook use case with Koin as one shared instance, built from a single
 * dependency that Koin resolves from the type the constructor expects. Nothing is created until
 * the module is loaded and a use case is first requested, so the order of the definitions below
 * does not affect resolution.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain

import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.AudiobookClearAllUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.AudiobookSyncUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.DeleteAudiobookComplementaryUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAllDownloadedUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookByIdUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookComplementaryByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookWithChapterDownloadedUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookWithComplementaryDownloadedUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetChapterByIdUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetChaptersAuxDataUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetChaptersDownloadedByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetDownloadedAudiobookByIdUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetLastChapterListenedByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.InsertAudiobookChapterSampleUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.InsertAudiobookComplementaryUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.InsertAudiobookUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateAudiobookInstantTradeUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterLocalFileSizeUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterLocalFileStatusByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterLocalFileStatusUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterProgressUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.VerifyIsInstantTradeUseCase

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * These definitions only take effect once this module is loaded into Koin; a request made before
 * that finds no definition to resolve.
 */
val audiobookDomainModule: Module = module {

    // Each get() is resolved by the type of the constructor parameter it fills; if no loaded
    // module provides that type, Koin throws when this use case is first requested, not when the
    // module is declared.
    single { AudiobookSyncUseCase(get()) }
    single { AudiobookClearAllUseCase(get()) }

    // Because single keeps one instance for the whole Koin container, every consumer of a use case
    // shares the same object, so a use case must not hold state meant for one caller.
    single { GetChapterByIdUseCase(get()) }
    single { GetChaptersAuxDataUseCase(get()) }
    single { GetLastChapterListenedByAudiobookIdUseCase(get()) }
    single { GetChaptersDownloadedByAudiobookIdUseCase(get()) }
    single { GetDownloadedAudiobookByIdUseCase(get()) }
    single { GetAllDownloadedUseCase(get()) }
    single { GetAudiobookWithComplementaryDownloadedUseCase(get()) }

    // Each get() supplies exactly one argument, so giving a constructor another parameter needs
    // another get() in its definition here.
    single { InsertAudiobookChapterSampleUseCase(get()) }

    single { UpdateAudiobookInstantTradeUseCase(get()) }
    single { UpdateChapterProgressUseCase(get()) }
    single { UpdateChapterLocalFileStatusUseCase(get()) }
    single { UpdateChapterLocalFileStatusByAudiobookIdUseCase(get()) }
    single { UpdateChapterLocalFileSizeUseCase(get()) }

    single { GetAudiobookByIdUseCase(get()) }
    single { GetAudiobookComplementaryByAudiobookIdUseCase(get()) }
    single { InsertAudiobookUseCase(get()) }
    single { InsertAudiobookComplementaryUseCase(get()) }

    single { GetAudiobookWithChapterDownloadedUseCase(get()) }
    single { DeleteAudiobookComplementaryUseCase(get()) }

    // A use case added later needs its own single here, or injecting it fails for lack of a
    // definition.
    single { VerifyIsInstantTradeUseCase(get()) }
}
