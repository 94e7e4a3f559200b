/*
 * Groups the shared layer's Koin data, domain and presentation modules into one
 * SingleFeatureModule object, overriding its three module properties with the module values
 * defined in those packages.
 */
package app.obtetor.audiobooks.library.base.shared

import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.shared.data.sharedDataModule
import app.obtetor.audiobooks.library.base.shared.domain.sharedDomainModule
import app.obtetor.audiobooks.library.base.shared.presentation.sharedPresentationModule
import org.koin.core.module.Module

object SharedModule : SingleFeatureModule() {

    override val dataModule: Module = sharedDataModule

    override val domainModule: Module = sharedDomainModule

    override val presentationModule: Module = sharedPresentationModule
}
