package app.collection.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import app.ui.Button
import app.theme.ThemeColors
import app.util.stringResource

/**
 * Shop listings button section for the product details screen.
 */
object ShopListingsSection {

    /**
     * "Shop Listings" button.
     *
     * @param onShopListingsClick Callback when user clicks the button
     * @param modifier Modifier for styling
     */
    @Composable
    fun ShopListingsButtonSection(
        onShopListingsClick: () -> Unit,
        modifier: Modifier
    ) {
        val buttonText = stringResource(Res.string.shop_listings_button_text)
        // The accessibility description is a separate string, so screen readers can announce
        // something other than the visible label.
        val accessibilityDescription = stringResource(Res.string.shop_listings_button_accessibility_description)

        val typographyTokens = ThemeColors.current.tokens
        val buttonColor = typographyTokens.colorBgFillAction

        // fillMaxWidth is chained after the caller's modifier, so the button always fills the
        // available width. Its height is fixed at 48 dp.
        Button(
            node = buttonText,
            onClick = onShopListingsClick,
            modifier = modifier
                .fillMaxWidth()
                .testTag(ProductDetailsTestTag.ShopListingsButton),
            accessibilityDescription = accessibilityDescription,
            color = buttonColor,
            height = 48.dp
        )
    }
}
