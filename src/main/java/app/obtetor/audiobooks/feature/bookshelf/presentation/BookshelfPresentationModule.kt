package app.obtetor.audiobooks.feature.bookshelf.presentation

import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.GetBookshelfViewModel
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.PutBookshelfViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models BookshelfFragment reads and reorders the shelf with; their use cases come from
 * BookshelfDomainModule.
 */
val BookshelfPresentationModule = module {
    viewModel { GetBookshelfViewModel(get()) }
    viewModel { PutBookshelfViewModel(get()) }
}
