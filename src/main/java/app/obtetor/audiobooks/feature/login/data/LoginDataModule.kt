/*
 * Koin bindings for the login data layer: the graph's Retrofit builds the service proxy, and each
 * LoginRepository request gets a new LoginRepositoryImpl.
 */
package app.obtetor.audiobooks.feature.login.data

import app.obtetor.audiobooks.feature.login.data.repository.LoginRepositoryImpl
import app.obtetor.audiobooks.feature.login.data.retrofit.service.LoginRetrofitService
import app.obtetor.audiobooks.feature.login.domain.repository.LoginRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val loginDataModule = module {
    // Declared as single, so create runs once and every repository shares one service proxy.
    single<LoginRetrofitService> {
        get<Retrofit>().create(LoginRetrofitService::class.java)
    }

    factory<LoginRepository> { LoginRepositoryImpl(get()) }
}
