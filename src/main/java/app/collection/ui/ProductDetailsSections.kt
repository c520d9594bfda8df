package app.collection.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import androidx.compose.material3.Text
import ui.typography.AppTextStyles
import ui.typography.LabelTextStyles
import androidx.compose.ui.res.stringResource
import com.lannotec.lannotec.R
import app.productdetails2.HeaderState
import app.productdetails2.LoadedDescription
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import app.theme.AppColors as ThemeColors

/**
 * Collection of product details screen sections for the LannoTec collection UI.
 *
 * These composables handle the basic product info display:
 * - ProductHeader: Name and description of the product
 * - ProductDetailsMessage: Full-width message text
 * - FocusedProductLoading / ProductTitleLoading: Shimmer placeholders
 * - ProductTitle: Animated title content
 */
object ProductDetailsSections {

    /**
     * Displays the product name and description header.
     *
     * @param description The loaded description with name and descriptive text
     */
    @Composable
    fun ProductHeader(
        description: LoadedDescription
    ) {
        val typographyTokens = ThemeColors.current.tokens

        // Name and description stack with a Dimens.small gap and are start-aligned.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.small),
            horizontalAlignment = Alignment.Start
        ) {
            // The name sizes to its own text, while the description below fills the width so long
            // text wraps edge to edge.
            Text(
                text = description.name,
                modifier = Modifier.testTag(ProductDetailsTestTag.ProductName),
                color = typographyTokens.colorTextPrimary,
                style = LabelTextStyles.labelLarge
            )

            // toDisplayString() resolves the description into plain text at composition time.
            Text(
                text = description.description.toDisplayString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(ProductDetailsTestTag.ProductDescriptionLabel),
                color = typographyTokens.colorTextSecondary,
                style = AppTextStyles.subtitle
            )
        }
    }

    /**
     * Full-width message text.
     */
    @Composable
    fun ProductDetailsMessage() {
        // The message always fills the width, so its wrapping follows the screen width rather than
        // the text length.
        MessageText(
            text = stringResource(R.string.list_section_empty),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Focused product loading shimmer for the product name area.
     */
    @Composable
    fun FocusedProductLoading() {
        Column {
            // The 300x32 dp bar stands in for the product name.
            ShimmerPlaceholder(
                modifier = Modifier
                    .width(width = 300.dp)
                    .height(height = 32.dp)
                    .testTag(ProductDetailsTestTag.FocusedProductTitleLoading)
            )

            Spacer(modifier = Modifier.height(height = Dimens.medium))

            // The title placeholder is reused here, so both loading states show an identical
            // 200x20 dp second line.
            ProductTitleLoading()
        }
    }

    /**
     * Product title loading shimmer placeholder.
     */
    @Composable
    fun ProductTitleLoading() {
        ShimmerPlaceholder(
            modifier = Modifier
                .width(width = 200.dp)
                .height(height = 20.dp)
        )
    }

    /**
     * Animated product title header.
     *
     * @param title The header state
     * @param modifier Modifier for styling
     */
    @Composable
    fun ProductTitle(
        title: HeaderState,
        modifier: Modifier
    ) {
        // contentKey is the header's class, so the animation runs only when the HeaderState type
        // changes. Updates within one type swap without a transition.
        AnimatedContent(
            targetState = title,
            modifier = modifier,
            contentKey = { it::class }
        ) { header ->
            if (header is LoadedDescription) ProductHeader(description = header) else FocusedProductLoading()
        }
    }
}
