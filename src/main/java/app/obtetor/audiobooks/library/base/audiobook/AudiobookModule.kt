/*
 * Groups the audiobook feature's domain, data and presentation Koin modules into one
 * SingleFeatureModule object; each property hands back the matching top-level module from its
 * layer package.
 */
package app.obtetor.audiobooks.library.base.audiobook

import app.obtetor.audiobooks.library.base.audiobook.data.audiobookDataModule
import app.obtetor.audiobooks.library.base.audiobook.domain.audiobookDomainModule
import app.obtetor.audiobooks.library.base.audiobook.presentation.audiobookPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

/**
 * The getters hold no state and return the same module values on every read.
 */
object AudiobookModule: SingleFeatureModule() {
    override val domainModule: Module
        get() = audiobookDomainModule
    override val dataModule: Module
        get() = audiobookDataModule
    override val presentationModule: Module
        get() = audiobookPresentationModule
}
