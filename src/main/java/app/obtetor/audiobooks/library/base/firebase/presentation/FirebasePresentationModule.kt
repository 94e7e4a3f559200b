/*
 * Registers the token view model with Koin, resolving its use case and preferences helper from the
 * graph.
 */
package app.obtetor.audiobooks.library.base.firebase.presentation

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val firebasePresentationModule = module {
  viewModel {
    SendFirebaseTokenViewModel(
        sendFirebaseTokenUseCase = get(),
        preferencesHelper = get()
    )
  }
}
