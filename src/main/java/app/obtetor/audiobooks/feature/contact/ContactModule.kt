package app.obtetor.audiobooks.feature.contact

import app.obtetor.audiobooks.feature.contact.data.ContactDataModule
import app.obtetor.audiobooks.feature.contact.domain.ContactDomainModule
import app.obtetor.audiobooks.feature.contact.presentation.contactPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule

/**
 * Bundles the contact feature's data, domain and presentation modules behind the
 * SingleFeatureModule overrides.
 */
object ContactModule : SingleFeatureModule() {
    private val dataModule = ContactDataModule
    private val domainModule = ContactDomainModule
    private val presentationModule = contactPresentationModule

    override fun getDataModule() = dataModule
    override fun getDomainModule() = domainModule
    override fun getPresentationModule() = presentationModule
}
