/*
 * Holds a starting product id, an item sort order and a collection id for a scan-for-collection
 * origin. It has the same shape as CollectionOrigin but uses its own serializer and serial name.
 * getFocusedProductId unwraps the Long from the stored id. toString prints the label
 * ScanForCollection.
 */
package app.productdetails2

import app.collection3.CollectionId
import collection.service.LongIds
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import ui.paging.ItemSortOrder

@Serializable(with = ScanForCollectionSerializer::class) @Instrumented
public data class ScanForCollectionOrigin constructor(
  public val initialFocusedProductId: LongIds,
  public val itemSort: ItemSortOrder,
  public val collectionId: CollectionId) : ProductDetailsOrigin {
  public override fun getFocusedProductId(): Long = initialFocusedProductId.id

  public override fun toString(): String =
      "ScanForCollection(initialFocusedProductId=$initialFocusedProductId, itemSort=$itemSort, collectionId=$collectionId)"

  /**
   * Slot 0 stays null because ScanForCollectionSerializer uses LongIds.serializer() directly for
   * element 0. Slots 1 and 2 must keep matching the serializer's element indexes.
   */
  public companion object {
    // Element serializers, indexed like the descriptor's elements; element 0 uses ProductIdSerializer.
    @JvmField
    public val `typeParametersSerializers`: Array<Lazy<KSerializer<*>>?> = arrayOf(null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { ItemSortOrder.serializer() },
        lazy(LazyThreadSafetyMode.PUBLICATION) { CollectionId.Companion.serializer() })
  }
}
