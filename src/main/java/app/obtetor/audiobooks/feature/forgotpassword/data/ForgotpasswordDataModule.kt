/*
 * Registers the forgot-password network service and repository in Koin.
 */
package app.obtetor.audiobooks.feature.forgotpassword.data

import app.obtetor.audiobooks.feature.forgotpassword.data.repository.ForgotPasswordRepositoryImpl
import app.obtetor.audiobooks.feature.forgotpassword.data.retrofit.ForgotPasswordRetrofitService
import app.obtetor.audiobooks.feature.forgotpassword.domain.repository.ForgotPasswordRepository
import org.koin.dsl.module
import retrofit2.Retrofit

val ForgotPasswordDataModule = module {
    single<ForgotPasswordRetrofitService> {
        // Retrofit builds the service from its annotations using the Retrofit instance registered
        // elsewhere, and single keeps one shared copy.
        get<Retrofit>().create(ForgotPasswordRetrofitService::class.java)
    }
    // factory makes a new repository on each lookup, each wrapping that same service.
    factory<ForgotPasswordRepository> {
        ForgotPasswordRepositoryImpl(get())
    }
}
