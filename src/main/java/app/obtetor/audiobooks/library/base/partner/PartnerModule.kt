/*
 * Hands the partner feature's Koin modules to SingleFeatureModule, one for each of the data,
 * domain and presentation layers.
 */
package app.obtetor.audiobooks.library.base.partner

import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.partner.data.partnerDataModule
import app.obtetor.audiobooks.library.base.partner.domain.partnerDomainModule
import app.obtetor.audiobooks.library.base.partner.presentation.partnerPresentationModule
import org.koin.core.module.Module

object PartnerModule : SingleFeatureModule() {
    /**
     * Each getter returns the shared top-level module value on every read, so all three overrides
     * point at one definition apiece.
     */
    override val dataModule: Module get() = partnerDataModule
    override val domainModule: Module get() = partnerDomainModule
    override val presentationModule: Module get() = partnerPresentationModule
}
