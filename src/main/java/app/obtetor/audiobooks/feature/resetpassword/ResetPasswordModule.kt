/*
 * Bundles the reset-password feature's Koin modules for its data, domain and presentation layers
 * into one SingleFeatureModule, so the feature can be registered as a single unit, with each
 * layer's module handed out through its own overriding getter.
 */
package app.obtetor.audiobooks.feature.resetpassword

import app.obtetor.audiobooks.feature.resetpassword.data.ResetPasswordDataModule
import app.obtetor.audiobooks.feature.resetpassword.domain.ResetPasswordDomainModule
import app.obtetor.audiobooks.feature.resetpassword.presentation.ResetPasswordPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object ResetPasswordModule : SingleFeatureModule() {

    override val dataModule: Module
        get() = ResetPasswordDataModule

    override val domainModule: Module
        get() = ResetPasswordDomainModule

    override val presentationModule: Module
        get() = ResetPasswordPresentationModule
}
