/*
 * Registers the account view models with Koin, wiring each to its use case and, for two of them, a
 * preferences helper.
 */
package app.obtetor.audiobooks.feature.account.presentation

import app.obtetor.audiobooks.feature.account.presentation.viewmodel.DeactivateAccountViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.DeletePhotoViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.GetSubscriberViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.PutSubscriberViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AccountPresentationModule = module {

    // Each get() is resolved by type from the loaded Koin modules, so a missing binding fails only
    // when this view model is first requested.
    viewModel {
        GetSubscriberViewModel(
            getSubscriberUseCase = get(), preferencesHelper = get()
        )
    }
    viewModel {
        DeactivateAccountViewModel(
            deactivateAccountUseCase = get()
        )
    }
    viewModel {
        PutSubscriberViewModel(
            putSubscriberUseCase = get(), preferencesHelper = get()
        )
    }
    viewModel {
        DeletePhotoViewModel(
            deletePhotoUseCase = get()
        )
    }

}
