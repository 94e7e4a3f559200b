package app.obtetor.audiobooks.feature.faq

import app.obtetor.audiobooks.feature.faq.data.FaqDataModule
import app.obtetor.audiobooks.feature.faq.domain.FaqDomainModule
import app.obtetor.audiobooks.feature.faq.presentation.FaqPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

/**
 * Groups the FAQ feature's Koin modules by layer; each property returns the same stored module
 * instance on every read.
 */
object FaqModule : SingleFeatureModule() {
    override val dataModule: Module = FaqDataModule
    override val domainModule: Module = FaqDomainModule
    override val presentationModule: Module = FaqPresentationModule
}
