/*
 * Builds the app's network stack: an OkHttpClient with 60-second timeouts and three interceptors,
 * and a Retrofit instance on top of it that parses JSON with Moshi. The client has to be made
 * first, since provideRetrofit takes it as its argument.
 */
package app.obtetor.audiobooks

import app.obtetor.audiobooks.app.data.retrofit.AuthenticationInterceptor
import app.obtetor.audiobooks.app.data.retrofit.UserAgentInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object AppServiceFactory {

    /**
     * Retrofit rejects a base URL that does not end in "/". Relative endpoint paths are resolved
     * under "api/v1/". Moshi reads the Kotlin response classes through kotlin-reflect.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://api.bookstore.example/api/v1/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .client(okHttpClient)
            .build()

    fun makeOkHttpClient(
        authenticationInterceptor: AuthenticationInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the user-agent interceptor handles each
        // request first and authentication second. The logger then sees the request as both of
        // them left it.
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(makeLoggingInterceptor(false))
            .build()
    }

    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return logging
    }
}
