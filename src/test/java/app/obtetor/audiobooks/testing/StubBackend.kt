/*
 * Runs a Python HTTPS stub as a child process unless something already accepts connections on the
 * local port, then talks to it over HTTP. Admin calls post JSON to its admin paths and must get a
 * 2xx status, while send returns the raw status for tests to check. The process handle is shared
 * state, destroyed by a JVM shutdown hook rather than after each test.
 */
package app.obtetor.audiobooks.testing

import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/** Starts the stub backend (stubs/backend/server.py) on port 443 once per test run and resets its state. */
object StubBackend {
    private const val PORT = 443
    private var process: Process? = null

    /**
     * When a server already answers, none is spawned, but the reset below still runs, so each call
     * begins from a fresh stub state.
     */
    fun start() {
        if (!answers()) {
            val root = File(System.getProperty("project.root", ".."))
            val dir = File(System.getProperty("stub.dir"))
            process = ProcessBuilder(
                "python3", File(root, "stubs/backend/server.py").path, "--cert", File(dir, "cert.pem").path,
                "--key", File(dir, "key.pem").path, "--port", PORT.toString(), "--quiet"
            ).inheritIO().start()
            Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
            var waited = 0
            while (!answers()) {
                // Polls every 100 ms up to 1,200 times, about two minutes, and fails at once if
                // the process has exited.
                check(process!!.isAlive && waited++ < 1_200) { "the stub backend did not start" }
                Thread.sleep(100)
            }
        }
        admin("reset", "{}")
    }

    /** Merges settings into the stub's state, e.g. {"version": {"minimum": "2.0.0"}}. */
    fun settings(json: String) = admin("settings", json)

    fun state(): String = URL("https://api.bookstore.example/__admin/state").readText()

    /** Sends the JSON [body] to the stub's [path] (e.g. "api/v1/subscriber"), as [token]'s client would; returns the status. */
    fun send(method: String, path: String, body: String, token: String? = null): Int {
        val connection = URL("https://api.bookstore.example/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Any status is returned as is; only admin enforces the 2xx range.
        return connection.responseCode.also { connection.disconnect() }
    }

    private fun admin(path: String, body: String) {
        val code = send("POST", "__admin/$path", body)
        check(code in 200..299) { "stub $path answered $code" }
    }

    /**
     * A 200 ms connect attempt. Any exception counts as not answering, and any listener on the
     * port counts as the stub.
     */
    private fun answers() = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", PORT), 200) }
        true
    } catch (e: Exception) {
        false
    }
}
