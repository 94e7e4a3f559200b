/*
 * Groups the home feature's Koin modules by overriding SingleFeatureModule's data, domain and
 * presentation module properties with the matching modules from the feature's data, domain and
 * presentation packages.
 */
package app.obtetor.audiobooks.feature.home

import app.obtetor.audiobooks.feature.home.data.homeDataModule
import app.obtetor.audiobooks.feature.home.domain.HomeDomainModule
import app.obtetor.audiobooks.feature.home.presentation.HomePresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object HomeModule : SingleFeatureModule() {

    override val dataModule: Module = homeDataModule

    override val domainModule: Module = HomeDomainModule

    override val presentationModule: Module = HomePresentationModule

}
