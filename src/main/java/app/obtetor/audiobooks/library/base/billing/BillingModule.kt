/*
 * Hands the billing feature's three Koin modules to SingleFeatureModule by overriding its data,
 * domain and presentation properties, so the feature's layers are supplied through that base
 * class.
 */
package app.obtetor.audiobooks.library.base.billing

import app.obtetor.audiobooks.library.base.billing.data.billingDataModule
import app.obtetor.audiobooks.library.base.billing.domain.billingDomainModule
import app.obtetor.audiobooks.library.base.billing.presentation.billingPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

/**
 * The Play Billing subscription layers, used by the subscribe and my-plan screens.
 */
object BillingModule : SingleFeatureModule() {
    /**
     * Brings in the Retrofit-backed subscribe service and the one shared BillingRepository.
     */
    override val dataModule: Module = billingDataModule
    override val domainModule: Module = billingDomainModule
    override val presentationModule: Module = billingPresentationModule
}
