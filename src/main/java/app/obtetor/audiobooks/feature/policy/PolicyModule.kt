/*
 * Bundles the policy feature's Koin modules into one SingleFeatureModule object by overriding its
 * data, domain and presentation module properties with the policy-specific modules.
 */
package app.obtetor.audiobooks.feature.policy

import app.obtetor.audiobooks.feature.policy.data.PolicyDataModule
import app.obtetor.audiobooks.feature.policy.domain.PolicyDomainModule
import app.obtetor.audiobooks.feature.policy.presentation.PolicyPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object PolicyModule : SingleFeatureModule() {
    override val dataModule: Module = PolicyDataModule
    override val domainModule: Module = PolicyDomainModule
    override val presentationModule: Module = PolicyPresentationModule
}
