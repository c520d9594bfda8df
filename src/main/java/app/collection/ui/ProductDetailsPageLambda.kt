/*
 * Renders one pager page from the page index in p2, with the composer in p3 and change bits in p4.
 * Variant 0 shows the product image at that index, and variant 1 shows a numbered indicator
 * coloured by whether it is the current page. Both take the page's offset distance from the shared
 * pager state. Both cache their click action in the composer's remembered slot, and rebuild it
 * only when an input reports a change or the slot is still empty; p1 is ignored.
 */
package app.collection.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.components.PageNumberItem
import com.lannotec.lannotec.collection.productimage.ProductImage
import app.imagepager.PageClickAction
import app.pageindicator.PageSelectAction
import app.theme.AppColors
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

/**
 * Pager page content: variant 0 draws a product image, variant 1 a page number.
 */
class ProductDetailsPageLambda private constructor(
    val variant: Int,
    val items: List<*>,
    val pagerState: PagerState,
    val extra: Any?,
    val scope: CoroutineScope,
) : (Any?, Any?, Any?, Any?) -> Unit {

    /**
     * Selects variant 0; onImageClick is held in extra and handed to each PageClickAction built
     * for a page.
     */
    constructor(
        items: List<*>,
        pagerState: PagerState,
        onImageClick: Function1<*, *>,
        scope: CoroutineScope,
    ) : this(0, items, pagerState, onImageClick, scope)

    /**
     * Selects variant 1; colors is held in extra and supplies the highlight and muted indicator
     * colours.
     */
    constructor(
        pagerState: PagerState,
        items: List<*>,
        colors: AppColors,
        scope: CoroutineScope,
    ) : this(1, items, pagerState, colors, scope)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (variant) {
            0 -> {
                val onImageClick = extra as Function1<*, *>
                val page = p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                val image = items[page] as ProductImage
                val tag = ProductDetailsTestTag.Image(image.id, null)
                val imageModifier = Modifier.testTag(tag)
                val imageUrl = image.imageUrl
                val label = image.label
                // abs makes pages before and after the current one report the same distance, for
                // example -0.5 and 0.5 both become 0.5.
                val offsetDistance = abs(pagerState.getOffsetDistanceInPages(page))
                // Bits 0x70 of changed describe the page argument: 0x20 counts as changed without
                // asking the composer, 0x10 and 0x30 count as unchanged, and for 0, 0x40 or 0x50
                // the xor exceeds 32, so composer.changed(page) decides.
                val pageChanged = ((changed and 0x70) xor 0x30) > 32 && composer.changed(page) ||
                    (changed and 0x30) == 32
                // The non-short-circuit or runs every composer.changed call on each pass, so the
                // composer checks the same inputs in the same order on every recomposition.
                val inputsChanged = composer.changed(pagerState) or pageChanged or
                    composer.changed(onImageClick) or composer.changed(image)
                val invalid = inputsChanged or composer.changedInstance(scope)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    val action = PageClickAction(page, pagerState, onImageClick, image, scope)
                    composer.updateRememberedValue(action)
                    onClick = action
                }
                PagerImageItem(imageUrl, label, offsetDistance, onClick as Function0<*>, imageModifier, composer, 0)
            }
            else -> {
                val colors = extra as AppColors
                val page = p2 as Int
                val composer = p3 as Composer
                val changed = p4 as Int
                val offsetDistance = abs(pagerState.getOffsetDistanceInPages(page))
                val indicatorModifier = Modifier.clip(CircleShape)
                // Items in this variant are numbers shown as whole values: 3.0 is labelled 3, and
                // 3.7 is truncated to 3.
                val label = (items[page] as Number).toInt().toString()
                val color = if (page == pagerState.currentPage) colors.highlight else colors.muted
                val invalid = composer.changedInstance(scope) or composer.changed(pagerState) or
                    (((changed and 0x70) xor 0x30) > 32 && composer.changed(page) || (changed and 0x30) == 32)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = PageSelectAction(page, scope, pagerState)
                    composer.updateRememberedValue(onClick)
                }
                PageNumberItem(label, color, offsetDistance, onClick as Function0<*>, indicatorModifier, composer, 0)
            }
        }
    }
}
