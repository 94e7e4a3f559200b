/*
 * Flattens the Koin modules of every child FeatureModule into one list, keeping child order; an
 * empty featureModules yields an empty list.
 */
package app.obtetor.audiobooks.library.base.di

import org.koin.core.module.Module

abstract class MultiFeatureModule : FeatureModule {

    abstract val featureModules: List<FeatureModule>

    override fun modules(): List<Module> {
        val modules = arrayListOf<Module>()
        featureModules.forEach {
            modules.addAll(it.modules())
        }
        return modules
    }
}
