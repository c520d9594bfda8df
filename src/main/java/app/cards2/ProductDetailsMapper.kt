/*
 * Turns a Magic: The Gathering product details response into MtgProductDetails. Legalities are
 * kept only for known formats, their keys get a capital first letter and their values become
 * Legality names. Rulings get a readable date, and the mana cost is parsed into symbols. Any
 * exception while mapping, including a missing card, is logged and returns null instead of
 * propagating.
 */
package app.cards2

import app.collection3.Legality
import app.collection3.MtgLegality
import app.collection3.MtgProductDetails
import app.collection3.Ruling
import app.productdetails2.formats
import collection.service.MagicTheGatheringProductDetailsResponse as MagicTheGatheringResponse
import collection.service.RulingResponse
import game.mana.ManaSymbolParser
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.toJavaLocalDate
import logging.Logger

internal object ProductDetailsMapper {

    private val monthFormatter = DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)

    /**
     * Keys are lowercased only for the check, so "Standard" and "standard" both pass with their
     * original spelling. The LinkedHashMap keeps the response's order.
     */
    fun filterKnownKeys(map: Map<String, String>): LinkedHashMap<String, String> =
        map.filterTo(LinkedHashMap()) { it.key.lowercase() in formats }

    /**
     * Only the first character is upper-cased, so "commander" becomes "Commander". Keys that
     * become equal collapse into one entry. Any status outside the four known strings maps to
     * NOT_LEGAL.
     */
    fun toLegalityMap(map: LinkedHashMap<String, String>) = map.mapKeys { entry ->
        entry.key.replaceFirstChar { c ->
            if (c.isLowerCase()) c.titlecase(Locale.US) else c.toString()
        }
    }.mapValues { formatName ->
        when (formatName.value) {
            "legal" -> Legality.LEGAL
            "not_legal" -> Legality.NOT_LEGAL
            "banned" -> Legality.BANNED
            "restricted" -> Legality.RESTRICTED
            else -> Legality.NOT_LEGAL
        }
    }

    fun toProductDetails(response: MagicTheGatheringResponse, manaSymbolParser: ManaSymbolParser): MtgProductDetails? {
        return try {
            // Throws when result or card is null, and the catch below turns that into a null
            // return.
            val card = requireNotNull(response.result?.card)
            val legality = card.legalities?.let { filterKnownKeys(it) }
                ?.let { toLegalityMap(it) }
            val releaseDates = card.rulings?.let { toReleaseDates(it) }
            MtgProductDetails(
                manaCosts = card.manaCost.let {
                    // Only parsed symbols that are MtgLegality instances are kept; all others are
                    // dropped.
                    manaSymbolParser.parseSymbols(it).filterIsInstance<MtgLegality>()
                },
                legalities = legality?.mapValues { it.value.name },
                rulings = releaseDates?.let(::ArrayList),
            )
        } catch (e: Throwable) {
            Logger.error("Error mapping MagicTheGatheringProductDetailsResponse to MagicProductDetails", e)
            null
        }
    }

    /**
     * A date is written as abbreviated month, unpadded day and year, e.g. the fifth of January
     * gives "Jan. 5, " followed by the year. A null date stays null.
     */
    private fun toReleaseDates(list: List<RulingResponse>) = list.map { ruling ->
        Ruling(
            ruling = ruling.ruling,
            date = ruling.date?.run {
                val d = toJavaLocalDate()
                monthFormatter.format(d) + ". " + d.dayOfMonth + ", " + d.year
            }
        )
    }
}
