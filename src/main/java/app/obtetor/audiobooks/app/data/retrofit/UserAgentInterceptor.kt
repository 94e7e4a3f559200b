/*
 * OkHttp interceptor that sets the User-Agent of every request to one string. The string is built
 * when the interceptor is created, from the app's build constants, the Android SDK level, the JVM
 * http.agent property and the device manufacturer and model.
 */
package app.obtetor.audiobooks.app.data.retrofit

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UserAgentInterceptor : Interceptor {

    companion object {
        private const val UNKNOWN = "unknown"

        private const val USER_AGENT = "User-Agent"

        private const val MANUFACTURER_PREFIX = "Manufacturer:"
        private const val MODEL_PREFIX = "Model:"
        private const val ANDROID_PREFIX = "; Android:"
        private const val BUILD_PREFIX = "; build:"
    }

    /**
     * The string is built once per instance and reused for every request, since its inputs don't
     * change while the process runs.
     */
    private val userAgent = formatCustomAgent()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val request = originalRequest.newBuilder()
            .header(USER_AGENT, userAgent)
            .build()

        return chain.proceed(request)
    }

    private fun formatCustomAgent(): String {
        val version = Build.VERSION.SDK_INT.toString()
        // This can be null. StringBuilder.append then writes the text null into the agent string.
        val existingAgent = System.getProperty("http.agent")

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        val appName = "app.obtetor.audiobooks"
        val appVersion = "1.6.2"
        val appBuild = 842
        val brand = "release"

        val agent = StringBuilder()

        // Example result: "release/1.6.2 (app.obtetor.audiobooks; build:842; Android:33)
        // <http.agent> (Manufacturer:Acme; Model:X1)".
        agent.append(brand).append("/").append(appVersion).append(" (")
        agent.append(appName).append(BUILD_PREFIX).append(appBuild).append(ANDROID_PREFIX).append(version)
        agent.append(") ").append(existingAgent).append(" (")

        // The value is trimmed of anything at or below a space, then compared without regard to
        // case. A manufacturer of " Unknown " is left out, so only the model part is written.
        if (manufacturer.trim { it <= ' ' }.equals(UNKNOWN, ignoreCase = true).not()) {
            agent.append(MANUFACTURER_PREFIX).append(manufacturer).append("; ")
        }

        agent.append(MODEL_PREFIX).append(model).append(")")

        return agent.toString()
    }
}
