/*
 * Checks how CollectionResponse's serializer maps the server's JSON keys onto the model:
 * wishlistKey becomes id, firstProductIds becomes productIds, listQuantity becomes quantity, and
 * marketPriceOldestUpdate becomes marketPriceUpdated. It also checks that missing or null fields
 * leave the constructor defaults in place. Finally, encoding writes only the non-default fields,
 * and that text decodes back to an equal value.
 */
package collection.service

import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionResponseSerializerTest {
    /**
     * With the default Json settings, properties equal to their defaults are left out when
     * encoding, which the third test relies on.
     */
    private val json = Json

    @Test
    fun decodesServerKeysIntoTheModel() {
        val decoded = json.decodeFromString(
            CollectionResponse.serializer(),
            """{"wishlistKey":"abc-1","listType":"custom","title":"Binder","description":"Reds",
               "createdAt":"2024-05-01T10:15:30Z","firstProductIds":[11,22],"listQuantity":3,
               "cachedMarketPrice":12.5,"marketPriceOldestUpdate":"2024-06-02T00:00:00Z",
               "collectionCategory":"DECK"}""",
        )
        // The ISO-8601 strings become Instants, the key string is wrapped in CollectionIdResponse,
        // each product id number is wrapped in LongIds, and "DECK" names the enum constant.
        assertEquals(
            CollectionResponse(
                id = CollectionIdResponse("abc-1"),
                listType = "custom",
                title = "Binder",
                description = "Reds",
                createdAt = Instant.parse("2024-05-01T10:15:30Z"),
                productIds = listOf(LongIds(11), LongIds(22)),
                quantity = 3,
                cachedMarketPrice = 12.5,
                marketPriceUpdated = Instant.parse("2024-06-02T00:00:00Z"),
                collectionCategory = CollectionCategory.DECK,
            ),
            decoded,
        )
    }

    @Test
    fun absentOrNullFieldsTakeTheModelDefaults() {
        assertEquals(CollectionResponse(), json.decodeFromString(CollectionResponse.serializer(), "{}"))
        // Explicit nulls for wishlistKey, listQuantity and createdAt decode the same as absent
        // keys, so only title differs from CollectionResponse().
        assertEquals(
            CollectionResponse(title = "Only title"),
            json.decodeFromString(
                CollectionResponse.serializer(),
                """{"wishlistKey":null,"title":"Only title","listQuantity":null,"createdAt":null}""",
            ),
        )
    }

    @Test
    fun encodesOnlyNonDefaultFieldsUnderServerKeysAndDecodesBack() {
        assertEquals("{}", json.encodeToString(CollectionResponse.serializer(), CollectionResponse()))
        val value = CollectionResponse(
            id = CollectionIdResponse("k"),
            productIds = listOf(LongIds(7)),
            quantity = 2,
            collectionCategory = CollectionCategory.DECK,
        )
        val text = json.encodeToString(CollectionResponse.serializer(), value)
        // Only the four fields set above appear, each under its server key, and the id is written
        // as a bare string rather than an object.
        assertEquals("""{"wishlistKey":"k","firstProductIds":[7],"listQuantity":2,"collectionCategory":"DECK"}""", text)
        assertEquals(value, json.decodeFromString(CollectionResponse.serializer(), text))
    }
}
