/*
 * Gathers the contact feature's Koin modules for the data, domain and presentation layers by
 * overriding the three module properties that SingleFeatureModule declares.
 */
package app.obtetor.audiobooks.feature.contact

import app.obtetor.audiobooks.feature.contact.data.ContactDataModule
import app.obtetor.audiobooks.feature.contact.domain.ContactDomainModule
import app.obtetor.audiobooks.feature.contact.presentation.ContactPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object ContactModule : SingleFeatureModule() {
    /**
     * Each property points at a top-level module value declared in that layer's own package.
     */
    override val dataModule: Module = ContactDataModule
    override val domainModule: Module = ContactDomainModule
    override val presentationModule: Module = ContactPresentationModule
}
