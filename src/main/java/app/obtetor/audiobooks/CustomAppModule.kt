/*
 * Registers the HTTP stack as Koin singletons, each created once on first lookup. Through get(),
 * makeOkHttpClient receives both interceptors and provideRetrofit receives that client.
 */
package app.obtetor.audiobooks

import app.obtetor.audiobooks.app.data.retrofit.AuthenticationInterceptor
import app.obtetor.audiobooks.app.data.retrofit.UserAgentInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module

val CustomAppModule: Module = module {
    single { AuthenticationInterceptor(get()) }
    single { UserAgentInterceptor() }
    single { AppServiceFactory.makeOkHttpClient(get(), get()) }
    single { AppServiceFactory.provideRetrofit(get()) }
}
