package app.navigation

import categoryusage.CategoryUsageSource
import app.deeplink.CollectionsDeepLink
import app.deeplink.DeepLink2
import app.deeplink.DeepLinkType
import app.deeplink.ProductDeepLink
import app.deeplink.ScanDeepLink
import app.deeplink.Search
import app.deeplink.ShopDeepLink
import app.deeplink.Url
import app.home.tabs.ScreenConfig
import app.network.api.LannotecUrls
import app.webview.WebViewUrl
import java.net.URLEncoder

class NavigationEventHandler(
	private val gameCategorySource: CategoryUsageSource,
	private val navigationService: ScreenNavigator,
	private val links: LannotecUrls
) {

	suspend fun openHome() {
		navigationService.popWhile { true }
	}

	suspend fun handleEvent(data: DeepLink2) {

		when (data) {
			DeepLinkType -> {
				openHome()
			}

			CollectionsDeepLink -> with(navigationService) {
				openHome()
				showTab(ScreenConfig.COLLECTION)
			}

			is ScanDeepLink -> with(navigationService) {
				data.category?.let {
					gameCategorySource.recordCategoryUsage(it)
				}

				with(navigationService) {
					openHome()
					showTab(ScreenConfig.SCAN)
				}
			}

			ShopDeepLink -> with(navigationService) {
				openHome()
				showTab(ScreenConfig.SHOP)
			}

			is Search -> {
				openHome()

				with(navigationService) {
					showTab(ScreenConfig.SHOP)

					val query = URLEncoder.encode(data.query, "UTF-8")
					val url =
						buildString(links.siteUrl.length + "/search/all/product?q=".length + query.length) {
							append(links.siteUrl)
							append("/search/all/product?q=")
							append(query)
						}
					navigate(SetWebUrl(url))
				}
			}

			is Url -> {
				openHome()

				with(navigationService) {
					showTab(ScreenConfig.SHOP)
					navigate(SetWebUrl(data.url))
				}
			}

			is ProductDeepLink -> with(navigationService) {
				val url = links.buildProductUrl(data.productId, null, null, null)
				openDestination(
					WebViewScreen(
						WebViewUrl(url)
					)
				)
			}
		}
	}
}
