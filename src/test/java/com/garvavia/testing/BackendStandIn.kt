package com.garvavia.testing

import org.junit.AfterClass
import org.junit.BeforeClass
import java.net.InetAddress
import java.net.ServerSocket
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The backend stand-in (stubs/backend/backend.py) on a free port of 127.0.0.1, with the system property
 * backend.port pointing the app's hosts at it; seeded through its own /stand-in/ calls.
 */
class BackendStandIn(vararg options: String) : AutoCloseable {
    val port: Int = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }

    private val process =
        ProcessBuilder(listOf("python3", "stubs/backend/backend.py", "--port", "$port") + options)
            .redirectErrorStream(true)
            .start()

    private val http = OkHttpClient()

    init {
        val output = process.inputStream.bufferedReader()
        val first = output.readLine()
        check(first != null && "listening" in first) { "backend stand-in did not start: $first" }
        // Its log is read on, so that the stand-in never waits on a full pipe, until close() ends the stream.
        Thread { runCatching { output.lineSequence().forEach { } } }.apply { isDaemon = true }.start()
        System.setProperty("backend.port", "$port")
    }

    /** A seed or look-up call under /stand-in/; fails unless it succeeds. */
    fun call(method: String, path: String, json: String? = null): String {
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("http://127.0.0.1:$port$path").method(method, body).build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path: ${response.code} $text" }
            return text
        }
    }

    override fun close() {
        System.clearProperty("backend.port")
        process.destroy()
        process.waitFor()
    }
}

/**
 * A test class run against one stand-in: started before the class's first application, whose graph builds its
 * HTTP clients on the hosts backend.port names, and stopped after its last test.
 */
abstract class StandInTestBase {
    companion object {
        lateinit var standIn: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = BackendStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.close()
    }
}
