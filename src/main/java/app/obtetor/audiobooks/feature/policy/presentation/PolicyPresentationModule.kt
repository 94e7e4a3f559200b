/*
 * Registers a Koin view model factory that builds GetPolicyViewModel, resolving its use case from
 * the container.
 */
package app.obtetor.audiobooks.feature.policy.presentation

import app.obtetor.audiobooks.feature.policy.presentation.viewmodel.GetPolicyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val PolicyPresentationModule = module {
    viewModel {
        GetPolicyViewModel(
            getPolicyUseCase = get()
        )
    }
}
