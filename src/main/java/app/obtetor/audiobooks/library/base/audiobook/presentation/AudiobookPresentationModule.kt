/*
 * Registers a Koin module that tells the dependency container how to build each audiobook
 * presentation view model. Each entry is a lambda that constructs one view model and fills every
 * constructor argument with get(), which Koin resolves by type from the definitions loaded into
 * the container. No lambda runs when the module is declared. A view model is built only when a
 * screen requests it, and its lifetime then follows that owner's ViewModel store.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllDataViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllPreviousDownloadViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.DeleteAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GeAllDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GeDownloadedAudiobookByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookComplementaryByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookWithChapterDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookWithComplementaryDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChapterByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChaptersAuxDataViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChaptersDownloadedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookChapterSampleViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateAudiobookInstantTradeViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileSizeViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterProgressViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.VerifyInstantTradeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Kept as a top-level value so startup code can add it to the modules it loads; the module builder
 * only records these definitions.
 */
val audiobookPresentationModule = module {
    // The params holder is not read by any entry here, so values a caller passes with parametersOf
    // do not affect construction, and every argument comes from the container.
    viewModel { params -> AudiobookSyncViewModel(get()) }
    // Five get() calls resolve five dependencies. Kotlin infers each call's type from the
    // constructor parameter in that position, so reordering those parameters needs no edit here as
    // long as each type has a definition.
    viewModel { params -> ClearAllDataViewModel(get(), get(), get(), get(), get()) }
    // If any of these three dependencies has no definition, Koin throws when this view model is
    // first requested, not when the app starts.
    viewModel { params -> ClearAllPreviousDownloadViewModel(get(), get(), get()) }
    viewModel { params -> GetChapterByIdViewModel(get()) }
    viewModel { params -> GetChaptersAuxDataViewModel(get()) }
    viewModel { params -> GetLastChapterListenedByAudiobookIdViewModel(get()) }
    viewModel { params -> GetChaptersDownloadedByAudiobookIdViewModel(get()) }
    viewModel { params -> InsertAudiobookChapterSampleViewModel(get()) }
    viewModel { params -> UpdateAudiobookInstantTradeViewModel(get()) }
    viewModel { params -> UpdateChapterProgressViewModel(get()) }
    viewModel { params -> UpdateChapterLocalFileStatusViewModel(get()) }
    viewModel { params -> UpdateChapterLocalFileStatusByAudiobookIdViewModel(get()) }
    viewModel { params -> UpdateChapterLocalFileSizeViewModel(get()) }
    viewModel { params -> GetAudiobookByIdViewModel(get()) }
    viewModel { params -> GetAudiobookComplementaryByAudiobookIdViewModel(get()) }
    viewModel { params -> InsertAudiobookViewModel(get()) }
    viewModel { params -> InsertAudiobookComplementaryViewModel(get()) }
    viewModel { params -> GetAudiobookWithChapterDownloadedViewModel(get()) }
    viewModel { params -> GeDownloadedAudiobookByIdViewModel(get()) }
    viewModel { params -> GeAllDownloadedViewModel(get()) }
    viewModel { params -> DeleteAudiobookComplementaryViewModel(get()) }
    viewModel { params -> VerifyInstantTradeViewModel(get()) }
    // To add a view model, add one entry here with one get() for each constructor parameter; its
    // dependencies must be defined in a module that is loaded with this one.
    viewModel { params -> GetAudiobookWithComplementaryDownloadedViewModel(get()) }

}
