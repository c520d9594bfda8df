/*
 * Checks ProductDetailsResponseSerializer on one full product and on empty or null-filled objects.
 * The full case shows that numbers are read as doubles wherever the model holds doubles. It also
 * shows that the nested attribute objects map onto their own response types, and that every
 * element of skus becomes a SkuResponse, even an empty object.
 */
package collection.service

import app.collection.sku.ProductSku
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductDetailsResponseSerializerTest {
    private val json = Json

    @Test
    fun decodesAProductWithItsAttributesAndSkus() {
        // The formattedAttributes keys "Rarity", "P / T" and "Artist" fill
        // FormattedAttributesResponse's three fields. The customAttributes keys cardTypeB and hp
        // land in specificCardType and hitPoints.
        val decoded = json.decodeFromString(
            ProductDetailsResponseSerializer,
            """{"productId":123.0,"productName":"Black Lotus","productLineId":1,"setName":"Alpha",
               "marketPrice":9.5,"lowestPrice":8,"medianPrice":9,"rarityName":"Rare",
               "productTypeName":"Cards","productLineName":"Magic","condition":"Near Mint",
               "printing":"Normal","language":"English","setCode":"LEA",
               "formattedAttributes":{"Rarity":"R","P / T":"2/2","Artist":"Someone"},
               "customAttributes":{"cardTypeB":"Basic","hp":"60","stage":"Basic"},
               "sellers":4,"listings":6,
               "skus":[{"sku":555,"condition":"Near Mint","variant":"Normal","language":"English"},{}]}""",
        )
        // Whole numbers in the text come back as doubles: productLineId 1 becomes 1.0, lowestPrice
        // 8 becomes 8.0, and sellers 4 becomes 4.0. The empty sku object decodes to SkuResponse()
        // with its defaults.
        assertEquals(
            ProductDetailsResponse(
                productId = 123.0, productName = "Black Lotus", productLineId = 1.0, setName = "Alpha",
                marketPrice = 9.5, lowestPrice = 8.0, medianPrice = 9.0, rarityName = "Rare",
                productTypeName = "Cards", productLineName = "Magic", condition = "Near Mint",
                printing = "Normal", language = "English", setCode = "LEA",
                formattedAttributes = FormattedAttributesResponse("R", "2/2", "Someone"),
                customAttributes = CustomAttributesResponse(specificCardType = "Basic", hitPoints = "60", stage = "Basic"),
                sellers = 4.0, listings = 6.0,
                skus = listOf(SkuResponse(ProductSku(555), "Near Mint", "Normal", "English"), SkuResponse()),
            ),
            decoded,
        )
    }

    @Test
    fun absentOrNullFieldsDecodeAsNullAndNoSkus() {
        // An empty object decodes to ProductDetailsResponse() with every default in place.
        assertEquals(ProductDetailsResponse(), json.decodeFromString(ProductDetailsResponseSerializer, "{}"))
        // Nulls for a price, a nested object and a count decode the same as absent keys, so only
        // productName is set.
        assertEquals(
            ProductDetailsResponse(productName = "X"),
            json.decodeFromString(
                ProductDetailsResponseSerializer,
                """{"productName":"X","marketPrice":null,"formattedAttributes":null,"sellers":null}""",
            ),
        )
    }
}
