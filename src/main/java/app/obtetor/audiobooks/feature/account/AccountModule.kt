/*
 * Groups the account feature's data, domain and presentation modules into one feature module by
 * supplying each as an overridden property of SingleFeatureModule.
 */
package app.obtetor.audiobooks.feature.account

import app.obtetor.audiobooks.feature.account.data.accountDataModule
import app.obtetor.audiobooks.feature.account.domain.AccountDomainModule
import app.obtetor.audiobooks.feature.account.presentation.AccountPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule

internal object AccountModule : SingleFeatureModule() {

    override val dataModule = accountDataModule
    override val domainModule = AccountDomainModule
    override val presentationModule = AccountPresentationModule
}
