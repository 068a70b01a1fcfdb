package com.valnolin.app

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** An HTTP server on this machine's loopback serving [files] by path, 404 for any other path. */
class LocalServer(private val files: Map<String, ByteArray>) : AutoCloseable {
    /**
     * Port 0 lets the system pick a free port, so servers never clash. url() reads the port
     * actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = files[ex.requestURI.path]
            // A length of -1 sends the 404 with no body.
            if (body == null) ex.sendResponseHeaders(404, -1)
            else { ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
            // Closing ends the exchange, so the client sees the response complete.
            ex.close()
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * stop(0) returns at once without waiting for open exchanges.
     */
    override fun close() = server.stop(0)
}

/**
 * FileProvider keeps each authority's roots in a static cache, made from the first test's files folder;
 * Robolectric gives every test a new one, so a test that shares files clears the cache first.
 */
fun clearFileProviderRoots() {
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .get(null) as MutableMap<*, *>).clear()
}
