package vision

import app.camera2.ScanCategory
import camera.CameraStandIn
import java.io.File
import javax.imageio.ImageIO
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Test
import server.Catalog

/** The vision stand-in hashes each card image as the stand-in server's /v3/detect matches it. */
class VisionStandInTest {
    @Test
    fun everyCardImageIsFoundAndDetectedAsItsProduct() {
        val catalog = Catalog(Catalog.loadText())
        val vision = VisionStandIn()
        val out = List(8) { IntArray(1) }
        for (file in File("stubs/server/cards").listFiles()!!.filter { it.name.endsWith(".png") }) {
            val image = ImageIO.read(file)
            // Catalog.hashDistance rejects any hash that is not 160 bytes long.
            val hash = ByteArray(160)
            val code = vision.findAndHash(
                CameraStandIn.luminance(image), image.width, image.height, 0, 0,
                out[0], out[1], out[2], out[3], out[4], out[5], out[6], out[7], hash,
            )
            assertEquals(file.name, ScanCategory.GOOD_MATCH.code, code)
            // The text before the first dot and first hyphen is the product id, so "243401.png"
            // gives 243401.
            val id = file.name.substringBefore('.').substringBefore('-').toLong()
            val product = catalog.products[id]!!
            // A threshold of 80 keeps matches within distance 12.8, which is 20% of FULL_SCALE 64.
            // first() throws when nothing matches.
            val best = catalog.detect(product.category.id, listOf(hash), 5, 80).jsonArray.first().jsonObject
            assertEquals(file.name, id, best["productId"]!!.jsonPrimitive.long)
            // A hyphen in the name marks the product's second hash, side 1.
            assertEquals(file.name, if ('-' in file.name) 1L else 0L, best["side"]!!.jsonPrimitive.long)
        }
    }
}
