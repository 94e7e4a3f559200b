/*
 * Groups the forgot-password feature's Koin modules for its data, domain and presentation layers
 * into one object, handing each layer's module to the shared feature base type.
 */
package app.obtetor.audiobooks.feature.forgotpassword

import app.obtetor.audiobooks.feature.forgotpassword.data.ForgotPasswordDataModule
import app.obtetor.audiobooks.feature.forgotpassword.domain.ForgotPasswordDomainModule
import app.obtetor.audiobooks.feature.forgotpassword.presentation.ForgotPasswordPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object ForgotPasswordModule : SingleFeatureModule() {
    override val dataModule: Module = ForgotPasswordDataModule
    override val domainModule: Module = ForgotPasswordDomainModule
    override val presentationModule: Module = ForgotPasswordPresentationModule
}
