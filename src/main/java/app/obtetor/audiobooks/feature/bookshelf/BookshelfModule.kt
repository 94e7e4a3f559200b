/*
 * Bundles the bookshelf feature's data, domain and presentation Koin modules into one
 * SingleFeatureModule so they can be registered together.
 */
package app.obtetor.audiobooks.feature.bookshelf

import app.obtetor.audiobooks.feature.bookshelf.data.BookshelfDataModule
import app.obtetor.audiobooks.feature.bookshelf.domain.BookshelfDomainModule
import app.obtetor.audiobooks.feature.bookshelf.presentation.BookshelfPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object BookshelfModule : SingleFeatureModule() {
    /**
     * Each getter has no backing field; it returns the matching top-level module value on every
     * access.
     */
    override val dataModule: Module
        get() = BookshelfDataModule
    override val domainModule: Module
        get() = BookshelfDomainModule
    override val presentationModule: Module
        get() = BookshelfPresentationModule
}
