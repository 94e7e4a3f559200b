package app.obtetor.audiobooks.feature.faq.presentation

import app.obtetor.audiobooks.feature.faq.presentation.viewmodel.GetFaqViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Presentation layer module - Faq
 * Contains all the presentation layer dependencies for the Faq feature
 */

val FaqPresentationModule = module {
    // Koin resolves the use case via get(), so a GetFaqUseCase definition must also be loaded.
    viewModel { GetFaqViewModel(getFaqUseCase = get()) }
}
