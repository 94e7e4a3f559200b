/*
 * Gathers the trade feature's Koin modules for data, domain and presentation into one
 * SingleFeatureModule object, so the whole feature is handed over as a single unit.
 */
package app.obtetor.audiobooks.feature.trade

import app.obtetor.audiobooks.feature.trade.data.TradeDataModule
import app.obtetor.audiobooks.feature.trade.domain.TradeDomainModule
import app.obtetor.audiobooks.feature.trade.presentation.TradePresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object TradeModule : SingleFeatureModule() {
    override val dataModule: Module = TradeDataModule

    override val domainModule: Module = TradeDomainModule

    override val presentationModule: Module = TradePresentationModule
}
