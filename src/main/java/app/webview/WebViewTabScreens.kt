package app.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppColors
import app.theme.Dimens
import com.lannotec.lannotec.webview.WebViewComponent as WebViewPage

/**
 * The web view pages that other screens show: the SHOP and CONTENT tabs, and the root's overlay.
 */
object WebViewScreens {
    /** The page of a web view tab: the component's page with its navigation bar. */
    @Composable
    fun showWebView(component: ConfigHandler, modifier: Modifier = Modifier) {
        WebViewPage(component, modifier)
    }

    /**
     * The web view overlay: a bar with [title], or else the page's address without its https://
     * prefix, and a close button, above the page.
     */
    @Composable
    fun Content(component: ConfigHandler, modifier: Modifier?, title: String?) {
        val page by component.stateOf(Page::class).collectAsStateWithLifecycle()

        Column(modifier = (modifier ?: Modifier).fillMaxSize().background(AppColors.background)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = Dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title ?: page.url.replaceFirst("https://", ""),
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                IconButton(onClick = component::dismissOverlay) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            WebViewPage(component, Modifier.weight(1f))
        }
    }
}
