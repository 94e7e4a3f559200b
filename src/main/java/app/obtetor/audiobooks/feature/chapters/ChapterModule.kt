/*
 * Gathers the chapters feature's Koin modules, currently only the presentation module, for the
 * app's feature module setup.
 */
package app.obtetor.audiobooks.feature.chapters

import app.obtetor.audiobooks.feature.chapters.presentation.chapterPresentationModule
import app.obtetor.audiobooks.library.base.di.FeatureModule
import org.koin.core.module.Module

object ChapterModule : FeatureModule {
    override fun modules(): List<Module> {
        return listOf(
            chapterPresentationModule,
        )
    }
}
