/*
 * Registers the trade domain use cases with Koin, binding each use case interface to its
 * implementation so callers depend only on the interface.
 */
package app.obtetor.audiobooks.feature.trade.domain

import app.obtetor.audiobooks.feature.trade.domain.usecase.GetAvailableTradesUseCase
import app.obtetor.audiobooks.feature.trade.domain.usecase.GetAvailableTradesUseCaseImpl
import app.obtetor.audiobooks.feature.trade.domain.usecase.SendTradeUseCase
import app.obtetor.audiobooks.feature.trade.domain.usecase.SendTradeUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val TradeDomainModule: Module = module {
    // factory builds a new instance on every injection, and get() resolves the single constructor
    // argument from another Koin definition.
    factory<GetAvailableTradesUseCase> { GetAvailableTradesUseCaseImpl(get()) }
    factory<SendTradeUseCase> { SendTradeUseCaseImpl(get()) }
}
