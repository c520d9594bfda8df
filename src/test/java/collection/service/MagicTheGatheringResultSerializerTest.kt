/*
 * Checks MagicTheGatheringResultSerializer, which reads a MagicTheGatheringCard from the object
 * under a "card" key. It covers a full card with legalities, dated and undated rulings and a mana
 * cost, and a card whose only key is null. It also covers an object with no card, which must fail
 * to decode.
 */
package collection.service

import kotlinx.datetime.LocalDate
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

@OptIn(InternalSerializationApi::class)
class MagicTheGatheringResultSerializerTest {
    private val json = Json

    @Test
    fun decodesTheCardNestedUnderCard() {
        // The second ruling has no date, so it decodes with RulingResponse's default for that
        // field.
        assertEquals(
            MagicTheGatheringResult(
                MagicTheGatheringCard(
                    legalities = mapOf("standard" to "legal", "modern" to "not_legal"),
                    rulings = listOf(RulingResponse("First ruling.", LocalDate(2021, 3, 5)), RulingResponse("Second ruling.")),
                    manaCost = "{1}{G}",
                ),
            ),
            json.decodeFromString(
                MagicTheGatheringResultSerializer,
                """{"card":{"legalities":{"standard":"legal","modern":"not_legal"},
                   "rulings":[{"ruling":"First ruling.","date":"2021-03-05"},{"ruling":"Second ruling."}],"manaCost":"{1}{G}"}}""",
            ),
        )
        // Every card field is optional.
        assertEquals(
            MagicTheGatheringResult(MagicTheGatheringCard()),
            json.decodeFromString(MagicTheGatheringResultSerializer, """{"card":{"manaCost":null}}"""),
        )
    }

    @Test
    fun cardIsRequired() {
        // An empty object is rejected rather than decoded as an empty result.
        val e = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(MagicTheGatheringResultSerializer, "{}")
        }
        // Only card is reported missing, so it is the one required key at the top level.
        assertEquals(listOf("card"), e.missingFields)
    }
}
