/*
 * Gathers the external validation feature's data, domain and presentation Koin modules into one
 * SingleFeatureModule, so the feature supplies its bindings as these three layers.
 */
package app.obtetor.audiobooks.feature.externalvalidation

import app.obtetor.audiobooks.feature.externalvalidation.data.ExternalValidationDataModule
import app.obtetor.audiobooks.feature.externalvalidation.domain.ExternalValidationDomainModule
import app.obtetor.audiobooks.feature.externalvalidation.presentation.ExternalValidationPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object ExternalValidationModule : SingleFeatureModule() {
    override val dataModule: Module = ExternalValidationDataModule
    override val domainModule: Module = ExternalValidationDomainModule
    override val presentationModule: Module = ExternalValidationPresentationModule
}
