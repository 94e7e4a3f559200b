/*
 * Registers the partner data layer with Koin: a Retrofit-generated service kept as a singleton and
 * a repository built anew on each request.
 */
package app.obtetor.audiobooks.library.base.partner.data

import app.obtetor.audiobooks.library.base.partner.data.repository.PartnerRepositoryImpl
import app.obtetor.audiobooks.library.base.partner.data.service.PartnerRetrofitService
import app.obtetor.audiobooks.library.base.partner.domain.repository.PartnerRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val partnerDataModule = module {
    single {
        // Needs a Retrofit binding in the graph; single means create runs once.
        get<Retrofit>().create(PartnerRetrofitService::class.java)
    }
    factory<PartnerRepository> {
        // Each get() resolves by the type of the matching constructor parameter.
        PartnerRepositoryImpl(get(), get())
    }
}
