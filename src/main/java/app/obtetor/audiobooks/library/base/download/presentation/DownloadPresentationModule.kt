/*
 * Registers the download screens' view models with Koin, so each one gets its use case from the
 * container instead of building it. Each use case and the Application must be bound in another
 * loaded module, or resolving that view model fails at runtime.
 */
package app.obtetor.audiobooks.library.base.download.presentation

import android.app.Application
import app.obtetor.audiobooks.library.base.download.domain.usecase.DeleteDownloadItemByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.DeleteDownloadItemByChapterIdUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.GetDownloadItemByStatusUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.InsertDownloadItemUseCase
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByChapterIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.GetDownloadItemByStatusViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.InsertDownloadItemViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val downloadPresentationModule = module {
    // Each viewModel entry builds a new instance per ViewModelStore owner, kept across
    // configuration changes.
    viewModel { GetDownloadItemByStatusViewModel(get<GetDownloadItemByStatusUseCase>()) }
    viewModel { DeleteDownloadItemByChapterIdViewModel(get<DeleteDownloadItemByChapterIdUseCase>()) }
    viewModel { DeleteDownloadItemByAudiobookIdViewModel(get<DeleteDownloadItemByAudiobookIdUseCase>()) }
    viewModel { InsertDownloadItemViewModel(get<InsertDownloadItemUseCase>()) }
    // Declared single, so one instance lives for the whole app process and every caller shares its
    // state, unlike the per-owner entries above.
    single { DownloadStateViewModel(get<Application>()) }
}
