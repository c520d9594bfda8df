package app.collection.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.collection3.ProductVariant
import app.productdetails2.CameraBindListener
import app.pricing.PricingChart
import app.theme.AppColors as ThemeColors
import app.ui.IconComposable
import app.ui.Text
import ui.typography.LabelTextStyles
import app.util.stringResource
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag

/**
 * Variant pricing sections for the product details screen.
 *
 * These composables group the pricing-related UI together:
 * - SelectedVariantPricing: Shows the selected variant description with a price tag icon
 * - PricingMessage: Pricing help text
 * - PricingPlaceholder: Loading placeholder for variant pricing
 * - VariantPricingPicker: Title plus animated content for the selected variant
 */
object VariantPricingSections {

    /**
     * Shows the currently selected variant for pricing.
     *
     * @param variant The selected variant details
     * @param modifier Modifier for styling
     */
    @Composable
    fun SelectedVariantPricing(
        variant: ProductVariant,
        modifier: Modifier
    ) {
        val extendedColors = ThemeColors.current.tokens

        // Keyed on variant, so the description is rebuilt only when a different variant arrives.
        // Recompositions with an equal variant reuse the cached value.
        val productDescription = remember(variant) {
            ProductDescription(
                condition = variant.selectedCondition,
                language = variant.selectedLanguage,
                printing = variant.selectedVariant
            )
        }

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One style serves both the values and the labels. Only the separator gets its own
            // color.
            val textStyle = LabelTextStyles.labelMedium

            // The text is built from ProductDescriptionRenderer, so formatting changes belong
            // there rather than here.
            Text(
                text = ProductDescriptionRenderer.buildAnnotatedString(
                    productDescription = productDescription,
                    valuesStyle = textStyle,
                    labelStyle = textStyle,
                    separatorColor = extendedColors.colorTextPrimary
                ),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .testTag(ProductDetailsTestTag.SelectedVariantForPricingText)
            )

            Spacer(modifier = Modifier.width(width = Dimens.medium))

            // The icon is always shown next to the text, whatever the variant holds.
            IconComposable(
                Res.drawable.ic_small_pricetag,
                contentDescription = null,
                tint = extendedColors.colorIcon
            )
        }
    }

    /**
     * Pricing help message.
     */
    @Composable
    fun PricingMessage() {
        Text(
            text = stringResource(Res.string.pricing_helper_message),
            color = ThemeColors.current.tokens.colorTextSecondary,
            style = LabelTextStyles.labelMedium
        )
    }

    /**
     * Loading placeholder for variant pricing.
     */
    @Composable
    fun PricingPlaceholder() {
        // The fixed 120x24 dp size gives the row a stable height while pricing loads.
        ShimmerPlaceholder(
            modifier = Modifier
                .width(width = 120.dp)
                .height(height = 24.dp)
        )
    }

    /**
     * Title row with animated content for the selected variant for pricing.
     *
     * @param selectedVariantForPricing The selected variant data for pricing
     * @param onSelectVariantForPricingClick Callback when user clicks "Select Variant"
     * @param modifier Modifier for styling
     */
    @Composable
    fun VariantPricingPicker(
        selectedVariantForPricing: CameraBindListener,
        onSelectVariantForPricingClick: () -> Unit,
        modifier: Modifier
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Theme tokens are read inside the row, so a theme change recomposes only this
            // content.
            val extendedColors = ThemeColors.current.tokens

            Text(
                text = stringResource(Res.string.variant_pricing_title),
                color = extendedColors.colorTextPrimary,
                style = LabelTextStyles.labelMedium
            )

            Spacer(modifier = Modifier.width(width = Dimens.large))

            // contentKey is the state's class, so the transition runs only when the state type
            // changes. A new instance of the same type updates in place without animating.
            AnimatedContent(
                targetState = selectedVariantForPricing,
                contentKey = { it::class }
            ) { variantForPricing ->
                PricingChart(
                    selectedVariantForPricing = variantForPricing,
                    onSelectVariantClick = onSelectVariantForPricingClick
                )
            }
        }
    }
}
