/*
 * Plugs the check-status feature's presentation, domain and data Koin modules into
 * SingleFeatureModule, each getter returning the same top-level module object on every access.
 */
package app.obtetor.audiobooks.feature.check

import app.obtetor.audiobooks.feature.check.data.CheckStatusDataModule
import app.obtetor.audiobooks.feature.check.domain.CheckStatusDomainModule
import app.obtetor.audiobooks.feature.check.presentation.CheckStatusPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object CheckModule : SingleFeatureModule() {
    override val presentationModule: Module
        get() = CheckStatusPresentationModule
    override val domainModule: Module
        get() = CheckStatusDomainModule
    override val dataModule: Module
        get() = CheckStatusDataModule
}
