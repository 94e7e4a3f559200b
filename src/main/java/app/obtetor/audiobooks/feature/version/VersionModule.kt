/*
 * Bundles the version-check feature's presentation, domain and data Koin modules into one
 * SingleFeatureModule object by overriding its three module properties.
 */
package app.obtetor.audiobooks.feature.version

import app.obtetor.audiobooks.feature.version.data.CheckVersionDataModule
import app.obtetor.audiobooks.feature.version.domain.CheckVersionDomainModule
import app.obtetor.audiobooks.feature.version.presentation.CheckVersionPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object VersionModule : SingleFeatureModule() {

    override val presentationModule: Module = CheckVersionPresentationModule

    override val domainModule: Module = CheckVersionDomainModule

    /**
     * The data module supplies the Retrofit services and repository bindings that this feature's
     * layers resolve.
     */
    override val dataModule: Module = CheckVersionDataModule
}
