/*
 * Renders the price-comparison section of product details in one of three forms: a list of
 * compared variants with formatted prices, a shimmer placeholder while loading, or a message that
 * prices are unavailable. PriceComparisonSection chooses the form from the VariantComparisonState
 * it is given and animates the change. The other composables only lay out their own form, each
 * under the same title string or a placeholder for it.
 */
package app.collection.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.productdetails2.VariantComparisonState
import app.productdetails2.VariantPriceComparison
import app.theme.AppColors as ThemeColors
import app.theme.Dimens
import app.ui.productitem.ProductDescriptionRenderer
import app.util.StringResources
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import ui.typography.LabelTextStyles

@Composable
fun ShowPriceComparisons(
    comparison: VariantPriceComparison
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = StringResources.get(Res.string.collection_price_compare_title),
            color = ThemeColors.tokens.colorTextPrimary,
            style = LabelTextStyles.labelMedium
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            horizontalAlignment = Alignment.Start
        ) {
            comparison.comparedVariants.forEach {
                // Keys each row by its variant's condition, so a row's composition stays with that
                // variant when the list order changes.
                key(it.description.condition) {
                    val productDescription = it.description
                    val description = ProductDescriptionRenderer.render(
                        description = productDescription,
                        textColor = ThemeColors.tokens.colorTextPrimary
                    )
                    // A variant whose description has no condition passes a null test tag, and the
                    // price is the variant's price inserted into the price format string.
                    ShowPriceComparisonItem(
                        productDescription = description,
                        price = StringResources.format(Res.string.collection_price_format, it.price),
                        testTag = productDescription.condition?.let { ProductDetailsTestTag.PriceComparison(it) }
                    )
                }
            }
        }
    }
}

@Composable
fun ShowUnavailableMessage() {
    // The tag sits on the whole column so tests can detect the unavailable state.
    Column(
        modifier = Modifier.testTag(ProductDetailsTestTag.PriceComparisonUnavailable),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = StringResources.get(Res.string.collection_price_compare_title),
            color = ThemeColors.tokens.colorTextPrimary,
            style = LabelTextStyles.labelMedium
        )
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))
        TCGText(
            text = StringResources.get(Res.string.collection_price_unavailable),
            modifier = Modifier.fillMaxWidth()
        )

    }
}

@Composable
fun ShowLoadingState() {
    Column(
        modifier = Modifier.testTag(ProductDetailsTestTag.PriceComparisonLoading),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A fixed 200 by 14 dp shimmer bar stands where the title text appears in the other
        // states.
        ShimmerPlaceholder(
            modifier = Modifier.width(200.dp).height(14.dp)
        )
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))
        Column {
            ShimmerList(rowCount = 56)
            Spacer(modifier = Modifier.height(Dimens.spacingLarge))
            ShimmerList(rowCount = 52)
        }
    }


}

/**
 * The contentKey is the state's class, so a new VariantPriceComparison replacing an older one
 * updates in place without a transition, and only a change to a state of another class animates.
 */
@Composable
fun PriceComparisonSection(
    priceComparison: VariantComparisonState,
    modifier: Modifier = Modifier
) {
    // Animates between the loading, unavailable and loaded states.
    AnimatedContent(
        targetState = priceComparison,
        modifier = modifier,
        contentKey = { it::class }
    ) { state ->
        when (state) {
            is VariantPriceComparison -> ShowPriceComparisons(state)
            // Loading is matched by equality, and every state that is neither a
            // VariantPriceComparison nor Loading falls to the unavailable message.
            VariantComparisonState.Loading -> ShowLoadingState()
            else -> ShowUnavailableMessage()
        }
    }
}
