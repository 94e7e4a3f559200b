/*
 * Tells Koin how to build the reset-password data layer from the app's shared Retrofit instance.
 */
package app.obtetor.audiobooks.feature.resetpassword.data

import app.obtetor.audiobooks.feature.resetpassword.data.repository.ResetPasswordRepositoryImpl
import app.obtetor.audiobooks.feature.resetpassword.data.retrofit.service.ResetPasswordRetrofitService
import app.obtetor.audiobooks.feature.resetpassword.domain.repository.ResetPasswordRepository
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

val ResetPasswordDataModule = module {

    single<ResetPasswordRetrofitService> { get<Retrofit>().create() }

    // Each injection gets a new repository, but all of them share the one service above.
    factory<ResetPasswordRepository> { ResetPasswordRepositoryImpl(service = get()) }

}
