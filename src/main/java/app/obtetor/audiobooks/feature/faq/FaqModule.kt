package app.obtetor.audiobooks.feature.faq

import app.obtetor.audiobooks.feature.faq.data.FaqDataModule
import app.obtetor.audiobooks.feature.faq.domain.FaqDomainModule
import app.obtetor.audiobooks.feature.faq.presentation.FaqPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

/**
 * Groups the FAQ feature's Koin modules by layer; each getter returns the same stored module
 * instance on every call.
 */
object FaqModule : SingleFeatureModule() {
    private val dataModule: Module = FaqDataModule
    private val domainModule: Module = FaqDomainModule
    private val presentationModule: Module = FaqPresentationModule

    override fun getDataModule() = dataModule

    override fun getDomainModule() = domainModule

    override fun getPresentationModule() = presentationModule
}
