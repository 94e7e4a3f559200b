/*
 * Registers a Koin factory for SendRatingViewModel, resolving its single constructor dependency
 * from the container.
 */
package app.obtetor.audiobooks.feature.rating.presentation

import app.obtetor.audiobooks.feature.rating.presentation.viewmodel.SendRatingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val RatingPresentationModule = module {
    viewModel { SendRatingViewModel(get()) }
}
