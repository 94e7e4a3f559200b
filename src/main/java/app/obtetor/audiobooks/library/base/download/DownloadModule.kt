/*
 * Exposes the download feature's data, domain and presentation Koin modules by overriding the
 * matching properties of SingleFeatureModule.
 */
package app.obtetor.audiobooks.library.base.download

import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.download.data.downloadDataModule
import app.obtetor.audiobooks.library.base.download.domain.downloadDomainModule
import app.obtetor.audiobooks.library.base.download.presentation.downloadPresentationModule
import org.koin.core.module.Module

/**
 * Being a Kotlin object, one shared instance holds these three module references.
 */
object DownloadModule : SingleFeatureModule() {
    override val dataModule: Module = downloadDataModule
    override val domainModule: Module = downloadDomainModule
    override val presentationModule: Module = downloadPresentationModule
}
