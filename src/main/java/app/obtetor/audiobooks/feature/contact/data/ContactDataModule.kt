/*
 * Registers the contact repository and its Retrofit service in Koin, so get() in the repository
 * resolves to the service.
 */
package app.obtetor.audiobooks.feature.contact.data

import app.obtetor.audiobooks.feature.contact.data.repository.ContactRepositoryImpl
import app.obtetor.audiobooks.feature.contact.data.retrofit.ContactRetrofitService
import app.obtetor.audiobooks.feature.contact.domain.repository.ContactRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val ContactDataModule = module {
    // A factory builds a new repository on each request, while the service is created once.
    factory<ContactRepository> { ContactRepositoryImpl(get()) }
    single { get<Retrofit>().create(ContactRetrofitService::class.java) }
}
