/*
 * OkHttp interceptor that adds a bearer Authorization header to each outgoing request when
 * PreferencesHelper holds a user token. If there is no token, the request goes on with no new
 * header.
 */
package app.obtetor.audiobooks.app.data.retrofit

import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(private val preferencesHelper: PreferencesHelper) : Interceptor {
    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val API_HEADER_VALUE_PREFIX = "Bearer "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = if (preferencesHelper.userToken != null) {
            // For example, the token abc123 gives the header Authorization: Bearer abc123.
            original.newBuilder()
                .addHeader(
                    HEADER_AUTHORIZATION,
                    API_HEADER_VALUE_PREFIX.plus(preferencesHelper.userToken!!)
                )
                .build()
        } else {
            original.newBuilder().build()
        }
        return chain.proceed(request)
    }
}
