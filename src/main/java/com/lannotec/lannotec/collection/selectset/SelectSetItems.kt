/*
 * Defines two cells of the select-set grid. One shows a printing's front image and set name and
 * passes its product id to the click callback. The other is an empty placeholder block used while
 * printings load.
 */
package com.lannotec.lannotec.collection.selectset

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.images.ImageSide
import app.images.ImageUrlBuilder
import app.theme.AppTheme
import collection.service.LongIds
import image.RemoteImage
import model.DefaultsHolder

/** One printing in the select-set grid: its image and set; a click gives its product id. */
@Composable
internal fun productItem(product: SetProduct, onItemClick: (Int) -> Unit) {
    val id = product.productId
    // productId is a Long but the callback takes an Int, so toInt() keeps only the low 32 bits of
    // the id.
    Column(Modifier.fillMaxWidth().clickable { onItemClick(id.toInt()) }) {
        // The image URL is built from the id wrapped in LongIds at MEDIUM size for the front side.
        // The image fills the width at a fixed 160dp height.
        RemoteImage(ImageUrlBuilder.buildUrl(LongIds(id), DefaultsHolder.MEDIUM, ImageSide.FRONT), product.productName, Modifier.fillMaxWidth().height(160.dp))
        // A null set name shows as empty text, so the cell still has its text line.
        Text(product.setName.orEmpty(), color = AppTheme.colors.textPrimary)
    }
}

/** A cell's place while the printings load. */
@Composable
internal fun loadingItem() {
    // A fixed 180dp block with the secondary background and no content, so it needs no data.
    Box(Modifier.fillMaxWidth().height(180.dp).background(AppTheme.colors.backgroundSecondary))
}
