/*
 * Lays out the sell tab from a PageSection component. The screen collects the component's
 * CollectionEntryId state and uses its isSeller flag to choose which action rows to show. Each row
 * pairs a string label, a test tag and one of the component's click handlers. The rows' tags are
 * the SellerHubTestTag objects declared at the end.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ui.TitleBar
import app.theme.AppColors
import app.theme.Dimens
import app.user.CollectionEntryId
import app.user.PageSection
import app.util.SectionHeader
import com.lannotec.lannotec.R
import com.lannotec.lannotec.account.screen.AccountActionButton
import com.lannotec.lannotec.core.TestTag

/**
 * The SELL tab: the seller hub's links. A seller gets the dashboard, orders and product catalog;
 * anybody else the seller login. The introduction to selling is always there.
 */
object SellerHubSections {
    @Composable
    fun SellerHubRoute(component: PageSection, modifier: Modifier = Modifier) {
        // The state is looked up by its class and collected, so a change of isSeller recomposes
        // the section and swaps the seller links for the login row.
        val state by component.stateOf(CollectionEntryId::class).collectAsState()
        val colors = AppColors.current

        // The outer column fills the screen in the primary background and is padded below the
        // status bar, so the title bar is not drawn under it.
        Column(modifier = modifier.fillMaxSize().background(colors.colorBgPrimary).statusBarsPadding()) {
            TitleBar(title = stringResource(R.string.tab_sell))
            // The inner column takes the secondary background and the horizontal padding, and
            // scrolls vertically, so the rows stay reachable when they outgrow the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.colorBgSecondary)
                    .padding(horizontal = Dimens.paddingHorizontal)
                    .verticalScroll(rememberScrollState()),
            ) {
                SectionHeader(title = null) {
                    // Only one branch is composed at a time, so a seller never sees the login row
                    // and a non-seller never sees the dashboard, orders or catalog rows.
                    if (state.isSeller) {
                        AccountActionButton(stringResource(R.string.sell_seller_dashboard), SellerHubTestTag.Dashboard, component::onSellerDashboardClick)
                        AccountActionButton(stringResource(R.string.sell_orders), SellerHubTestTag.Orders, component::onSellerOrdersClick)
                        AccountActionButton(stringResource(R.string.sell_product_catalog), SellerHubTestTag.ProductCatalog, component::onProductCatalogClick)
                    } else {
                        AccountActionButton(stringResource(R.string.sell_seller_login), SellerHubTestTag.SellerLogin, component::onSellerLoginClick)
                    }
                    AccountActionButton(stringResource(R.string.sell_selling_intro), SellerHubTestTag.SellingIntro, component::onSellingIntroClick)
                }
            }
        }
    }
}

/** Tags of the seller hub's rows. */
sealed interface SellerHubTestTag : TestTag {
    /**
     * There is one object per row, so each row gets a distinct tag.
     */
    data object Dashboard : SellerHubTestTag
    data object Orders : SellerHubTestTag
    data object ProductCatalog : SellerHubTestTag
    data object SellerLogin : SellerHubTestTag
    data object SellingIntro : SellerHubTestTag
}
