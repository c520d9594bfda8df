package app.collection5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.NavigationItem
import app.navigation.ProductImage
import app.navigation.WebViewModal
import app.webview.WebViewScreens
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lannotec.lannotec.collection.productimage.ProductImageComponent
import com.arkivanov.decompose.Child

/**
 * Hosts an overlay slot: shows [content] for [child] while there is one, animated in with [enter]
 * and out with [exit]. While it animates out, the child that was last shown is still drawn.
 */
@Composable
fun <C : Any, T : Any> AnimatedChildOverlay(
    child: Child.Created<C, T>?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    content: @Composable (Child.Created<C, T>) -> Unit,
) {
    // The last child shown, kept so the exit animation still has something to draw.
    val lastChild = remember { arrayOfNulls<Child.Created<C, T>>(1) }
    if (child != null) lastChild[0] = child
    AnimatedVisibility(visible = child != null, modifier = modifier, enter = enter, exit = exit) {
        lastChild[0]?.let { content(it) }
    }
}

/**
 * The content of one overlay child: the web view of a WebViewModal, the image dialog of a
 * ProductImage.
 */
@Composable
fun OverlayContent(child: Child.Created<*, *>) {
    when (val item = child.instance as NavigationItem) {
        is WebViewModal -> WebViewScreens.Content(item.component, null, item.title)
        // A full-screen dialog with the product image; dismissing it closes the overlay.
        is ProductImage -> Dialog(
            onDismissRequest = item.component::dismissOverlay,
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ) {
            ProductImageComponent(item.component as app.productimage.ProductImageComponent)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
