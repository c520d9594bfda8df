package app.util

import android.net.Uri
import app.deeplink.CollectionsDeepLink
import app.deeplink.DeepLink2
import app.deeplink.HomeDeepLink
import app.deeplink.ProductDeepLink
import app.deeplink.ScanDeepLink
import app.deeplink.Search
import app.deeplink.ShopDeepLink
import app.deeplink.Url
import game.category.GameCategory
import logging.Logger
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

fun String.urlDecode(): String = URLDecoder.decode(this, StandardCharsets.UTF_8.name())

/** The platform already decoded once; a string that does not decode again is kept as it is. */
private fun String.urlDecodeOrSelf(): String = try {
    urlDecode()
} catch (e: IllegalArgumentException) {
    Logger.warningLazy(e) { this }
    this
}

fun Uri?.parseDeepLink(): DeepLink2? {
    val uri = this@parseDeepLink
    if (uri == null) return null
    val pathLink = uri.parsePathLink()
    if (pathLink != HomeDeepLink) {
        return pathLink
    }

    // Retry with the percent-decoded URI when the raw one is not recognized
    val original = uri.toString()
    // Decoding is tried only when '%' is present; if it fails, the failure is logged and the raw
    // result is kept.
    val decoded = with(original) {
        if (!contains('%')) this
        else try {
            urlDecode()
        } catch (e: Exception) {
            Logger.warningLazy(e) { this }
            null
        }
    }
    // The link is parsed again only when decoding changed the string.
    if (decoded != null && decoded != original) {
        return Uri.parse(decoded).parsePathLink()
    }
    return pathLink
}

fun Uri.parsePathLink(): DeepLink2 {
    // Extract the path from the URI
    val pathSegments = this.pathSegments.orEmpty()
    
    // Handle /app/ or /go/ prefix by removing it
    val adjustedSegments = if (pathSegments.isNotEmpty() && pathSegments.first().lowercase() in setOf("app", "go")) {
        pathSegments.drop(1)
    } else {
        pathSegments
    }
    
    if (adjustedSegments.isEmpty()) return HomeDeepLink

    return when (adjustedSegments.first().lowercase()) {
        "product" -> {
            if (adjustedSegments.size >= 2) {
                try {
                    // A non-numeric id gives HomeDeepLink rather than throwing.
                    ProductDeepLink(adjustedSegments[1].toLong())
                } catch (e: NumberFormatException) {
                    Logger.warningLazy(e) { adjustedSegments }
                    HomeDeepLink
                }
            } else HomeDeepLink
        }
        "scan" -> {
            // A missing or non-integer id gives ScanDeepLink(null).
            val cat = getQueryParameter("id")?.toIntOrNull()?.let {
                GameCategory.fromId(it)
            }
            ScanDeepLink(cat)
        }
        "shop" -> {
            parseShopLink(adjustedSegments)
        }
        "collections" -> CollectionsDeepLink
        else -> HomeDeepLink
    }
}

/**
 * Checked in order: a non-blank q search, then a url whose host ends in ".lannotec.com", then the
 * remaining path as a search, then the plain shop link.
 */
private fun Uri.parseShopLink(segments: List<String>): DeepLink2 {
    val st = getQueryParameter("q")?.urlDecodeOrSelf()
    if (!st.isNullOrBlank()) return Search(st)
    getQueryParameter("url")?.urlDecodeOrSelf()?.takeIf {
        it.isNotBlank()
    }
        ?.takeIf { url ->
            try {
                URI(url).host
            } catch (e: Exception) {
                Logger.warningLazy(e) { url }
                null
            }?.endsWith(".lannotec.com", ignoreCase = false) == true
        }?.let { url ->
            Url(url)
        }?.let {
            return it
        }
    // For example, /shop/foo/bar gives Search("foo/bar").
    segments.drop(1).takeIf(List<String>::isNotEmpty)
        ?.joinToString("/")
        ?.urlDecodeOrSelf()
        ?.takeIf {
            it.isNotBlank()
        }?.let {
            return Search(it)
        }

    return ShopDeepLink
}
