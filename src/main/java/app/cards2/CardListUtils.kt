/*
 * Stateless helpers for lists of collection cards: filtering Collection2 items by a text query,
 * ordering them by a SortOrder, turning an update instant into a short label, and copying
 * CollectionProduct values into ExportProduct or ScannedProduct. Each function builds and returns
 * a new list, string or object without changing its input. None depends on another, so they can be
 * called in any order.
 */
package app.cards2

import app.collection3.Collection2
import app.collection3.CollectionProduct
import app.export.ExportProduct
import app.scan3.ScannedProduct
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import sorting.SortOrder

object CardListUtils {

    /**
     * Built once and shared by every call; the English locale makes the month abbreviation, such
     * as "Mar", the same whatever the device language is.
     */
    private val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)

    /**
     * A card matches when the query appears anywhere in its title or its description, ignoring
     * case. A null description never matches. An empty query is contained in every string, so it
     * returns the whole list.
     */
    fun filterByQuery(query: String, list: List<Collection2>): List<Collection2> {
        return list.filter { card ->
            card.title.contains(query, ignoreCase = true)
                    || (card.description?.contains(query, ignoreCase = true) == true)
        }
    }

    fun formatUpdatedAt(updatedAt: Instant): String {
        // Uses the device's current default zone, so the same instant can show a different day on
        // devices in different zones.
        val localDate = updatedAt.toLocalDateTime(ZoneId.systemDefault().toKotlinTimeZone())
        val javaLocalDate = localDate.toJavaLocalDateTime()
        val month = monthFormatter.format(javaLocalDate)
        val dayOfMonth = javaLocalDate.dayOfMonth
        // 11, 12 and 13 are checked first because they end in 1 to 3 but take "th". For example,
        // 11 gives "11th", 21 gives "21st" and 22 gives "22nd".
        val dayOfMonthSuffix = when {
            dayOfMonth in 11..13 -> "th"
            dayOfMonth % 10 == 1 -> "st"
            dayOfMonth % 10 == 2 -> "nd"
            dayOfMonth % 10 == 3 -> "rd"
            else -> "th"
        }
        val dayOfMonthFormatted = "$dayOfMonth$dayOfMonthSuffix"
        // For example, an instant that falls on the third of March in local time gives "Value
        // Updated Mar. 3rd".
        return "Value Updated $month. $dayOfMonthFormatted"
    }

    /**
     * The when has no else branch, so a new SortOrder value needs its own branch here before this
     * compiles.
     */
    fun sortCards(list: List<Collection2>, sort: SortOrder): List<Collection2> {
        return when (sort) {
            // Title sorts ascending and is case-sensitive; Low ("price low to high") puts the lowest
            // market price first, the other orders the largest value. All of them keep the input
            // order for ties.
            SortOrder.Title -> list.sortedWith(compareBy { it.title })
            SortOrder.Market -> list.sortedByDescending { it.marketPrice }
            SortOrder.Low -> list.sortedBy { it.marketPrice }
            SortOrder.Owned -> list.sortedByDescending { it.quantity }
        }
    }

    /**
     * Copies each product field by field into an ExportProduct and keeps the list order. createdAt
     * is not passed on.
     */
    fun toDisplayModels(list: List<CollectionProduct>): List<ExportProduct> =
        list.map {
            ExportProduct(
                id = it.id,
                name = it.name,
                setName = it.setName,
                setNameId = it.setNameId,
                marketPrice = it.marketPrice,
                rarityName = it.rarityName,
                quantity = it.quantity,
                condition = it.condition,
                printing = it.printing,
                language = it.language,
                collectorNumber = it.collectorNumber,
                sku = it.sku,
                setCode = it.setCode,
                productLineName = it.productLineName,
                categoryId = it.categoryId,
            )
        }

    /**
     * variant is taken from printing and dateAdded from createdAt; other fields copy by name.
     */
    fun toEntity(product: CollectionProduct) = run {
        ScannedProduct(
            id = product.id,
            sku = product.sku,
            condition = product.condition,
            variant = product.printing,
            language = product.language,
            name = product.name,
            quantity = product.quantity,
            dateAdded = product.createdAt,
            setName = product.setName,
            marketPrice = product.marketPrice,
            rarityName = product.rarityName,
            collectorNumber = product.collectorNumber,
            setCode = product.setCode,
            productLineName = product.productLineName,
            categoryId = product.categoryId,
        )
    }
}
