/*
 * Supplies one feature's three Koin modules in data, domain, presentation order, with each module
 * given by a subclass property.
 */
package app.obtetor.audiobooks.library.base.di

import org.koin.core.module.Module

abstract class SingleFeatureModule : FeatureModule {

    protected abstract val presentationModule: Module
    protected abstract val domainModule: Module
    protected abstract val dataModule: Module

    override fun modules(): List<Module> =
        listOf(dataModule, domainModule, presentationModule)

}
