/*
 * Checks UpdateItemRequestSerializer, which writes and reads a body carrying a list entry's id and
 * its quantity. Both keys are required when reading.
 */
package collection.service

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class UpdateItemRequestSerializerTest {
    private val json = Json

    @Test
    fun writesTheBodyTheServerExpectsAndReadsItBack() {
        // The arguments are positional: the quantity 3 comes first, then the entry id 42 as a
        // Long.
        val request = UpdateItemRequest(3, 42L)
        val text = json.encodeToString(UpdateItemRequestSerializer, request)
        // The entry id goes out as a bare number under listItemId.
        assertEquals("""{"listItemId":42,"quantity":3}""", text)
        // The keys in the other order decode to the same request, so reading does not depend on
        // key order.
        assertEquals(request, json.decodeFromString(UpdateItemRequestSerializer, """{"quantity":3,"listItemId":42}"""))
    }

    @Test
    fun bothFieldsAreRequired() {
        // A body lacking either key fails with a MissingFieldException whose missingFields names
        // just that key.
        val noId = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(UpdateItemRequestSerializer, """{"quantity":2}""")
        }
        assertEquals(listOf("listItemId"), noId.missingFields)
        val noQuantity = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(UpdateItemRequestSerializer, """{"listItemId":5}""")
        }
        assertEquals(listOf("quantity"), noQuantity.missingFields)
    }
}
