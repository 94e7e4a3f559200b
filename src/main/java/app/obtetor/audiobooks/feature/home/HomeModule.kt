package app.obtetor.audiobooks.feature.home

import app.obtetor.audiobooks.feature.home.data.homeDataModule
import app.obtetor.audiobooks.feature.home.domain.homeDomainModule
import app.obtetor.audiobooks.feature.home.presentation.homePresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

/**
 * Binds the home feature's data, domain and presentation modules.
 */
object HomeModule : SingleFeatureModule() {

    override val dataModule: Module = homeDataModule

    override val domainModule: Module = homeDomainModule

    override val presentationModule: Module = homePresentationModule

}
