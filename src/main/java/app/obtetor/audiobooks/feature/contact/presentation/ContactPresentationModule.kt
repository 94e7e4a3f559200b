/*
 * Registers a Koin view-model definition that builds PostContactViewModel with a
 * PostContactUseCase taken from the container.
 */
package app.obtetor.audiobooks.feature.contact.presentation

import app.obtetor.audiobooks.feature.contact.domain.usecase.PostContactUseCase
import app.obtetor.audiobooks.feature.contact.presentation.viewmodel.PostContactViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ContactPresentationModule = module {
    viewModel {
        PostContactViewModel(
            get<PostContactUseCase>()
        )
    }
}
