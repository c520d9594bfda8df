package deck

import app.collection2.key
import app.collection3.CollectionProduct
import app.collection5.ProductItem
import app.collection5.ProductItemMode
import app.images.ImageSide
import app.images.ImageUrlBuilder
import model.DefaultsHolder

/**
 * The row a deck card shows as (the ProductItem that DeckCardToggler takes): enabled while idle,
 * selected or not while selecting.
 */
internal fun CollectionProduct.toProductItem(selection: DeckSelection): ProductItem = ProductItem(
    id = id,
    sku = sku,
    imageUrl = ImageUrlBuilder.buildUrl(id, DefaultsHolder.SMALL, ImageSide.FRONT),
    name = name,
    totalQuantity = quantity,
    mode = when (selection) {
        Idle -> ProductItemMode.ENABLED
        is ListStateValue -> if (key in selection.selectedKeys) ProductItemMode.SELECTED else ProductItemMode.NOT_SELECTED
    },
    conditionIcon = 0,
    variantLabel = "$condition, $printing",
    setCode = setCode,
    collectorNumber = collectorNumber,
    condition = condition,
    language = language,
    printing = printing,
    rarity = rarityName,
    marketPrice = marketPrice,
)
