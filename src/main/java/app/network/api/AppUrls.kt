/*
 * Collects the app's fixed service, website, seller, support and legal addresses as read-only
 * strings on one instance. Callers either read the fields directly or use buildProductUrl for
 * product pages. The seller orders address carries a preset filter, status list, date range,
 * paging and sort order in its query string. newRequestUrl and supportRequestUrl hold the same
 * string.
 */
package app.network.api

import android.net.Uri

class AppUrls {
    // API Base URLs
    val apiGatewayUrl = "https://appgateway.marketplace.example"
    val scanApiUrl = "https://falcon-scan-api.marketplace.example"
    val searchApiUrl = "https://mp-search-api.marketplace.example"

    // Website URLs
    val siteUrl = "https://www.marketplace.example"
    val loginUrl = "https://www.marketplace.example/login"
    val signupUrl = "https://www.marketplace.example/login/signup"
    val logoutUrl = "https://www.marketplace.example/action/logout"
    val contentUrl = "https://www.marketplace.example/content"

    // Seller Portal URLs
    val sellerRegistrationUrl = "https://store.marketplace.example/admin/Seller/Registration"
    val sellerLoginUrl = "https://store.marketplace.example/oauth/login?ReturnUrl=/admin"
    val sellerRegisterUrl = "https://store.marketplace.example/oauth/login/register?returnurl=/admin"

    val sellerOrdersUrl = "https://sellerportal.marketplace.example/orders?orderStatuses=Processing&orderStatuses=ReadyToShip&orderStatuses=Received&orderStatuses=Pulling&orderStatuses=ReadyForPickup&orderStatuses=Shipped&fulfillmentTypes=Normal&searchRange=LastThreeMonths&page=1&size=25&sortBy=orderStatus,asc&sortBy=orderDate,asc&qfid=Open+Orders"
    val productCatalogUrl = "https://store.marketplace.example/admin/product/catalog"
    val sellerDashboardUrl = "https://store.marketplace.example/admin/Seller/Dashboard/dcb74e58"
    val sellingIntroUrl = "https://help.marketplace.example/hc/en-us/sections/115000801768-Introduction-to-Selling"
    val buylistSetupUrl = "https://store.marketplace.example/myaccount/buylist/setup"

    // Support URLs
    val formUrl = "https://share.hsforms.com/FORM_ID_PLACEHOLDER"
    val newRequestUrl = "https://help.marketplace.example/hc/en-us/requests/new"
    val supportRequestUrl = "https://help.marketplace.example/hc/en-us/requests/new"
    val helpCenterUrl = "https://help.marketplace.example/hc/en-us"
    val migrationHelpUrl = "https://help.marketplace.example/hc/en-us/articles/33797162920599-How-to-Migrate-Your-Data-from-the-Previous-Version-of-the-App"
    val scanningTipsUrl = "https://help.marketplace.example/hc/en-us/articles/115009674788-Tips-for-Accurate-Scanning"

    // Legal URLs
    val privacyPolicyUrl = "https://help.marketplace.example/hc/en-us/articles/11736500567959-Privacy-Policy"
    val termsOfUseUrl = "https://help.marketplace.example/hc/en-us/articles/33179041511703-Mobile-Application-Terms-of-Use"

    /**
     * Builds an https product address whose path is product followed by the id. Query parameters
     * are always added in the order Language, Printing, Condition, whatever the argument order,
     * and a null argument adds nothing. For id 42, language "English", condition null and printing
     * "Foil", the result has path /product/42 and the query Language=English&Printing=Foil.
     * Uri.Builder encodes values containing spaces or reserved characters.
     */
    fun buildProductUrl(productId: Long, language: String?, condition: String?, printing: String?): String {
        val builder = Uri.Builder()
            .scheme("https")
            .authority("www.marketplace.example")
            .appendPath("product")
            .appendPath(productId.toString())

        language?.let { builder.appendQueryParameter("Language", it) }
        printing?.let { builder.appendQueryParameter("Printing", it) }
        condition?.let { builder.appendQueryParameter("Condition", it) }

        return builder.build().toString()
    }
}
