/*
 * Translates incoming deep links into router commands. Most branches first pop the back stack via
 * openHome and then switch the main tab. The search and URL branches also load an address into the
 * shop tab's web view. Product links skip the reset and open a web view screen on top. Scan links
 * record their category, when present, before navigating.
 */
package app.navigation

import categoryusage.CategoryUsageSource
import app.deeplink.CollectionsDeepLink
import app.deeplink.DeepLink2
import app.deeplink.HomeDeepLink
import app.deeplink.ProductDeepLink
import app.deeplink.ScanDeepLink
import app.deeplink.Search
import app.deeplink.ShopDeepLink
import app.deeplink.Url
import com.lannotec.lannotec.main.MainTab as ScreenConfig
import app.network.api.AppUrls
import app.webview.WebViewUrl
import java.net.URLEncoder

class NavigationEventHandler(
	private val gameCategorySource: CategoryUsageSource,
	private val navigationService: NavigationRouter2,
	private val links: AppUrls
) {

	suspend fun openHome() {
		// The predicate returns true for every entry it is given.
		navigationService.navigate(PopWhile { true })
	}

	suspend fun handleEvent(data: DeepLink2) {

		when (data) {
			HomeDeepLink -> {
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

					// Encoding stops spaces and reserved characters from breaking the URL, so "red
					// shoes" becomes red+shoes.
					val query = URLEncoder.encode(data.query, "UTF-8")
					val url =
						buildString(links.siteUrl.length + "/search/all/product?q=".length + query.length) {
							append(links.siteUrl)
							append("/search/all/product?q=")
							append(query)
						}
					navigate(SetWebUrl(ScreenConfig.SHOP, url))
				}
			}

			is Url -> {
				openHome()

				with(navigationService) {
					showTab(ScreenConfig.SHOP)
					navigate(SetWebUrl(ScreenConfig.SHOP, data.url))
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
