/*
 * Bundles the register feature's data, domain and presentation Koin modules into one object that
 * hands each layer to SingleFeatureModule through an overridden property.
 */
package app.obtetor.audiobooks.feature.register

import app.obtetor.audiobooks.feature.register.data.RegisterDataModule
import app.obtetor.audiobooks.feature.register.domain.RegisterDomainModule
import app.obtetor.audiobooks.feature.register.presentation.RegisterPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

/**
 * Being an object, every caller shares these same three module references.
 */
object RegisterModule : SingleFeatureModule() {

    override val dataModule: Module = RegisterDataModule

    override val domainModule: Module = RegisterDomainModule

    override val presentationModule: Module = RegisterPresentationModule
}
