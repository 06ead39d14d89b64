// Stands in for the app's REST server: an HTTP server on 127.0.0.1 that answers every ApiService call from a data file and in-memory state.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer private constructor(private val server: HttpServer, private val executor: ExecutorService, val backend: Backend) {

    val port: Int get() = server.address.port

    /** The values the app's "connection" preferences take to reach this server. */
    val baseUrl: String get() = "http://127.0.0.1"
    val basePort: String get() = ":$port/"

    fun load(dataFile: File) = backend.load(dataFile)

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val request = Request.read(exchange)
            val answer = synchronized(backend) { backend.answer(request) }
            val bytes: ByteArray
            val type: String
            when (answer) {
                null -> {
                    exchange.sendResponseHeaders(404, -1)
                    return
                }
                is Raw -> {
                    bytes = answer.bytes
                    type = answer.contentType
                }
                else -> {
                    bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
                    type = "application/json; charset=utf-8"
                }
            }
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            e.printStackTrace()
            exchange.sendResponseHeaders(500, -1)
        } finally {
            exchange.close()
        }
    }

    companion object {
        private val gson = Gson()

        @JvmStatic
        fun defaultDataFile(): File = File(System.getProperty("backend.data", "stubs/backend/backend-data.json"))

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataFile: File = defaultDataFile()): BackendServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
            server.executor = executor
            val backend = Backend()
            val started = BackendServer(server, executor, backend)
            backend.load(dataFile)
            backend.publicUrl = "http://127.0.0.1:${server.address.port}/"
            server.createContext("/") { started.handle(it) }
            server.start()
            return started
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 0, args.getOrNull(1)?.let { File(it) } ?: defaultDataFile())
            println("backend on ${server.baseUrl}${server.basePort}")
        }
    }
}

class Raw(val bytes: ByteArray, val contentType: String)

class FilePart(val name: String, val fileName: String, val contentType: String, val bytes: ByteArray)

/** One request: its path (without the leading '/'), the query, form and multipart text fields in one map, any file parts and headers. */
class Request(val method: String, val path: String, val params: Map<String, String>, val files: List<FilePart>, val headers: Map<String, String>, val body: String) {
    fun param(name: String): String? = params[name]
    fun text(name: String): String = params[name] ?: ""
    fun int(name: String): Int? = params[name]?.trim()?.toIntOrNull()

    companion object {
        fun read(exchange: HttpExchange): Request {
            val params = LinkedHashMap<String, String>()
            exchange.requestURI.rawQuery?.let { params.putAll(decodeForm(it)) }
            val bytes = exchange.requestBody.readBytes()
            val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val files = ArrayList<FilePart>()
            var body = ""
            when {
                contentType.startsWith("application/x-www-form-urlencoded") -> params.putAll(decodeForm(String(bytes, Charsets.UTF_8)))
                contentType.startsWith("multipart/") -> {
                    val boundary = contentType.substringAfter("boundary=").trim('"', ' ')
                    for (part in splitMultipart(bytes, boundary)) {
                        if (part.fileName.isEmpty()) params[part.name] = String(part.bytes, Charsets.UTF_8) else files.add(part)
                    }
                }
                else -> body = String(bytes, Charsets.UTF_8)
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            return Request(exchange.requestMethod, exchange.requestURI.path.trim('/'), params, files, headers, body)
        }

        private fun decodeForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        private fun splitMultipart(bytes: ByteArray, boundary: String): List<FilePart> {
            val text = String(bytes, Charsets.ISO_8859_1)
            return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
                val head = chunk.removePrefix("\r\n").substringBefore("\r\n\r\n", "")
                val content = chunk.removePrefix("\r\n").substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val type = head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream"
                FilePart(name, fileName, type, content.toByteArray(Charsets.ISO_8859_1))
            }
        }
    }
}
