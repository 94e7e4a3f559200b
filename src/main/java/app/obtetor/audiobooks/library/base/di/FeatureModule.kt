/*
 * Contract for anything that supplies a list of Koin modules to load.
 */
package app.obtetor.audiobooks.library.base.di

import org.koin.core.module.Module

interface FeatureModule {
    fun modules(): List<Module>
}
