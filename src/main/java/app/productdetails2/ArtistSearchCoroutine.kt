/*
 * Builds an artist search URL and passes the navigator to a ProductLinkSubscriber built from that
 * URL.
 */
package app.productdetails2

import app.productdetails2.ProductDetailsScreenComponent as ProductViewModel
import java.net.URLEncoder

internal suspend fun ProductViewModel.searchArtist(
  artist: String
) {
  // This is form-style encoding, so "a b&c" becomes "a+b%26c".
  val encoded = URLEncoder.encode(artist, "UTF-8")
  val url = "https://www.lannotec.com/search/all/product?q=$encoded"
  ProductLinkSubscriber(url)(navigator)
}
