/*
 * Binds the login feature's data, domain and presentation Koin modules into one
 * SingleFeatureModule object, so the whole feature is registered through LoginModule.
 */
package app.obtetor.audiobooks.feature.login

import app.obtetor.audiobooks.feature.login.data.loginDataModule
import app.obtetor.audiobooks.feature.login.domain.LoginDomainModule
import app.obtetor.audiobooks.feature.login.presentation.LoginPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule

object LoginModule : SingleFeatureModule() {
    override val dataModule = loginDataModule
    override val domainModule = LoginDomainModule
    override val presentationModule = LoginPresentationModule
}
