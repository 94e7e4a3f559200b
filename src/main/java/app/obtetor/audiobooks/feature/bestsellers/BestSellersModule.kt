/*
 * Gives the best-sellers feature its three Koin modules, one each for the data, domain and
 * presentation layers, through a SingleFeatureModule subclass.
 */
package app.obtetor.audiobooks.feature.bestsellers

import app.obtetor.audiobooks.feature.bestsellers.data.BestSellersDataModule
import app.obtetor.audiobooks.feature.bestsellers.domain.BestSellersDomainModule
import app.obtetor.audiobooks.feature.bestsellers.presentation.BestSellersPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

/**
 * As an object, it exists once, so the three module references are assigned a single time.
 */
object BestSellersModule : SingleFeatureModule() {
    override val dataModule: Module  = BestSellersDataModule
    override val domainModule: Module = BestSellersDomainModule
    override val presentationModule: Module = BestSellersPresentationModule

}
