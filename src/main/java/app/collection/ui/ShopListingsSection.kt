/*
 * Draws one full-width, 48dp-high action button that calls the caller's click callback. Its label
 * and spoken description come from string resources, and its fill color comes from the current
 * theme tokens, so the button follows whichever theme is active when it composes.
 */
package app.collection.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import app.theme.ThemeColors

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
        val buttonText = stringResource(R.string.shop_listings_button_text)
        // Read here rather than inside the semantics block, because stringResource is composable
        // and the semantics lambda is not.
        val accessibilityDescription = stringResource(R.string.shop_listings_button_accessibility_description)

        val typographyTokens = ThemeColors.tokens.current
        // The action fill token is turned into a ULong and wrapped in Compose's Color value class
        // below to become the container color.
        val buttonColor = typographyTokens.colorBgFillAction

        // The caller's modifier is applied first, so the fixed width, height, test tag and
        // description added here follow it in the chain.
        Button(
            onClick = onShopListingsClick,
            modifier = modifier
                .fillMaxWidth()
                .testTag(ProductDetailsTestTag.ShopListingsButton)
                .height(48.dp)
                .semantics { contentDescription = accessibilityDescription },
            colors = ButtonDefaults.buttonColors(containerColor = Color(buttonColor.toULong())),
        ) {
            Text(buttonText)
        }
    }
}
