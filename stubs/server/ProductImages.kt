// The product images' host (app.images.ImageUrlBuilder): `/{200|400|1000}/{productId}[-1].png`, the
// back side with `-1`. Each catalog card has a placeholder image in cards/ beside catalog.json
// (a two-sided card has its back as {productId}-1.png); every width serves the same file.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File

object ProductImages {
    private val path = Regex("/(200|400|1000)/(\\d+(-1)?)\\.png")

    /** Serves the images on [http] from the cards/ folder beside the catalog at [catalogPath] (else found from the working directory). */
    fun register(http: HttpServer, catalogPath: String?) {
        val dir = catalogPath?.let { File(it).absoluteFile.parentFile.resolve("cards") } ?: findCards()
        for (width in listOf(200, 400, 1000)) http.createContext("/$width/") { ex -> serve(ex, dir) }
    }

    private fun findCards(): File? = generateSequence(File("").absoluteFile) { it.parentFile }
        .map { File(it, "stubs/server/cards") }.firstOrNull { it.isDirectory }

    private fun serve(ex: HttpExchange, dir: File?) {
        val name = path.matchEntire(ex.requestURI.path)?.groupValues?.get(2)
        val file = name?.let { dir?.resolve("$it.png") }?.takeIf { ex.requestMethod == "GET" && it.isFile }
        if (file == null) {
            ex.sendResponseHeaders(404, -1); ex.close(); return
        }
        val bytes = file.readBytes()
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
