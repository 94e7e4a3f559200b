/*
 * Registers HomeRemoteViewModel and HomeCacheViewModel as Koin view models, each built with one
 * constructor argument that Koin resolves through get().
 */
package app.obtetor.audiobooks.feature.home.presentation

import app.obtetor.audiobooks.feature.home.presentation.view.HomeCacheViewModel
import app.obtetor.audiobooks.feature.home.presentation.view.HomeRemoteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val HomePresentationModule = module {
    viewModel {
        HomeRemoteViewModel(get())
    }
    viewModel {
        HomeCacheViewModel(get())
    }
}
