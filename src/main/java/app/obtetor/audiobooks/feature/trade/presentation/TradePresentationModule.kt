/*
 * Registers two trade view models with Koin. Each is built from a use case that get() resolves, so
 * those use cases must already be bound in the Koin graph.
 */
package app.obtetor.audiobooks.feature.trade.presentation

import app.obtetor.audiobooks.feature.trade.presentation.viewmodel.GetAvailableTradesViewModel
import app.obtetor.audiobooks.feature.trade.presentation.viewmodel.SendTradeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val TradePresentationModule = module {
  viewModel {
    GetAvailableTradesViewModel(
      getAvailableTradesUseCase = get(),
    )
  }

  viewModel {
    SendTradeViewModel(
      sendTradeUseCase = get(),
    )
  }
}
