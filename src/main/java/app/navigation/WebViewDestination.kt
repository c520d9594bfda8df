package app.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Overlay destination showing url in a web-view modal, with an optional title.
 */
@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.OverlayNavigationDestination.WebViewModal")
data class WebViewDestination(
    val url: String,
    val title: String?,
) : DestinationCompanionHolder
