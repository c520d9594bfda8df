/*
 * Holds one collection as it is read from or written to the serialized form, with every property
 * optional: nullable fields default to null, the product list to empty and the category to LIST.
 * Its serializer reads the companion's lazy serializer table by element index, so that table and
 * the serializer's element order must stay in step.
 */
package collection.service

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.datetime.Instant as Timestamp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CollectionResponseSerializer::class)
@Instrumented
data class CollectionResponse(
    val id: CollectionIdResponse? = null,
    val listType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val createdAt: Timestamp? = null,
    val productIds: List<LongIds> = emptyList(),
    val quantity: Int? = null,
    val cachedMarketPrice: Double? = null,
    val marketPriceUpdated: Timestamp? = null,
    val collectionCategory: CollectionCategory = CollectionCategory.LIST
) {
    /**
     * Lists all ten properties in constructor order; a property added to the class must be added
     * here too, or it will not appear in the text.
     */
    override fun toString(): String =
        "CollectionResponse(id=$id, listType=$listType, title=$title, " +
                "description=$description, createdAt=$createdAt, productIds=$productIds, quantity=$quantity, " +
                "cachedMarketPrice=$cachedMarketPrice, marketPriceUpdated=$marketPriceUpdated, " +
                "collectionCategory=$collectionCategory)"

    companion object {
        // Serializers for the list and enum elements, created on first use
        internal val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LongIds.serializer()) },
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { CollectionCategory.serializer() }
        )
    }
}
