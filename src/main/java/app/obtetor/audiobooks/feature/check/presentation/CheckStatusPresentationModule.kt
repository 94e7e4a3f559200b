/*
 * Registers CheckStatusViewModel with Koin so it can be obtained as a view model.
 */
package app.obtetor.audiobooks.feature.check.presentation

import app.obtetor.audiobooks.feature.check.presentation.viewmodel.CheckStatusViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val CheckStatusPresentationModule = module {

    viewModel {
        // Koin resolves both constructor arguments by type.
        CheckStatusViewModel(get(), get())
    }
}
