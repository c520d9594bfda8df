package app.user

import dialogs.ErrorDialogs
import com.arkivanov.decompose.ComponentContext

/**
 * The sell tab's component type: Koin resolves it by this class, and the main tabs hold it.
 */
abstract class PageSection(componentContext: ComponentContext) : ErrorDialogs(componentContext) {
    abstract fun onProductCatalogClick()
    abstract fun onSellerLoginClick()
    abstract fun onSellerOrdersClick()
    abstract fun onSellerDashboardClick()
    abstract fun onSellingIntroClick()
}
