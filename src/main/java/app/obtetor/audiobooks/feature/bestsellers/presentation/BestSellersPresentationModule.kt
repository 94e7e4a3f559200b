package app.obtetor.audiobooks.feature.bestsellers.presentation

import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetBestSellersViewModel
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetLatestReceivedViewModel
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetRecommendedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The three lists BestSellersRecommendedFragment shows; each view model takes its use case from
 * BestSellersDomainModule.
 */
val BestSellersPresentationModule = module {
    viewModel { GetBestSellersViewModel(get()) }
    viewModel { GetRecommendedViewModel(get()) }
    viewModel { GetLatestReceivedViewModel(get()) }
}
