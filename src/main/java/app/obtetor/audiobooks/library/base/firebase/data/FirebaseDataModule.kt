/*
 * Koin module for the token upload path: the Retrofit-backed service feeds the repository that is
 * bound to the domain interface.
 */
package app.obtetor.audiobooks.library.base.firebase.data

import app.obtetor.audiobooks.library.base.firebase.data.repository.FirebaseTokenRepositoryImpl
import app.obtetor.audiobooks.library.base.firebase.data.retrofit.service.FirebaseTokenService
import app.obtetor.audiobooks.library.base.firebase.domain.repository.FirebaseTokenRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val firebaseDataModule = module {
    // Needs a Retrofit binding registered elsewhere in the Koin graph, and builds the service
    // once.
    single<FirebaseTokenService> { get<Retrofit>().create<FirebaseTokenService>(FirebaseTokenService::class.java) }

    // A factory gives each caller a new repository, and all of them share the single service.
    factory<FirebaseTokenRepository> { FirebaseTokenRepositoryImpl(get()) }
}
