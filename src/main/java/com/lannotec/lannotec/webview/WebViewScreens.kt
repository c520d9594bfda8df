/*
 * Draws a full-screen WebView page with a loading bar and a bottom row of navigation buttons,
 * driven by a ConfigHandler component. WebViewComponent collects the Page and ImportViewModel
 * state and passes callbacks into WebViewContent. WebViewContent keeps the live WebView in Compose
 * state and routes back, forward, share, external-open and refresh actions to it. WebViewPage
 * creates the view through createWebView and createPopupBridge, then restores, loads or saves its
 * state through the bundle callbacks. The callbacks make that state outlive the view: it is saved
 * into the bundle when the view is released and restored from it when the view is created again.
 */
package com.lannotec.lannotec.webview

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lannotec.lannotec.core.testTag
import logging.Logger
import popupbridge.PopupBridge
import popupbridge.PopupBridgeNavigationHandler
import app.theme.AppColors
import app.theme.Dimens
import useragent.UserAgentProvider
import app.webview.ConfigHandler
import webpage.ImportViewModel
import app.webview.JsBridge
import app.webview.LogoutDetectingWebViewClient
import app.webview.Page
import app.webview.ProgressChromeClient

/**
 * A row of five icon buttons, each with a test tag. The buttons only forward clicks, and the
 * caller decides what each click does to the WebView.
 */
@Composable
fun NavigationBar(
    canGoBack: Boolean,
    onBackClick: () -> Unit,
    onForwardClick: () -> Unit,
    onOpenExternalClick: () -> Unit,
    onCopyUrlClick: () -> Unit,
    onRefreshClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.background(AppColors.background).padding(horizontal = Dimens.spacingMedium),
        horizontalArrangement = Arrangement.Center,
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.testTag(WebViewTestTag.Button.Back),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        IconButton(
            onClick = onForwardClick,
            modifier = Modifier.testTag(WebViewTestTag.Button.Forward),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
        }

        // Kept in the layout but hidden and disabled unless requested
        IconButton(
            onClick = onOpenExternalClick,
            modifier =
                Modifier
                    .testTag(WebViewTestTag.Button.OpenExternal)
                    .alpha(if (canGoBack) 1f else 0f),
            enabled = canGoBack,
        ) {
            Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null)
        }

        IconButton(
            onClick = onCopyUrlClick,
            modifier = Modifier.testTag(WebViewTestTag.Button.CopyUrl),
        ) {
            Icon(Icons.Filled.Share, contentDescription = null)
        }

        IconButton(
            onClick = onRefreshClick,
            modifier = Modifier.testTag(WebViewTestTag.Button.Refresh),
        ) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }
    }
}

/**
 * Shown only while progress is strictly between 0 and 100, so a value of 0 or 100 hides it.
 * Progress 45 draws a bar 0.45 full. It appears at once, and the fade-out waits 600 ms so a page
 * that reaches 100 briefly shows a full bar.
 */
@Composable
fun ProgressIndicator(
    progress: Int,
    modifier: Modifier,
) {
    AnimatedVisibility(
        visible = progress in 1..99,
        modifier = modifier,
        enter = EnterTransition.None,
        exit = fadeOut(animationSpec = tween(delayMillis = 600)),
    ) {
        LinearProgressIndicator(
            progress = { progress / 100f },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun WebViewContent(
    page: Page,
    navigationConfig: ImportViewModel,
    canGoBack: Boolean,
    enabled: Boolean,
    getBundle: () -> Bundle?,
    updateBundle: (Bundle) -> Unit,
    onJsMessageReceived: (message: String) -> Unit,
    onNativeBackClick: () -> Unit,
    onCopyLinkClick: (url: String) -> Unit,
    onOpenInExternalClick: (url: String) -> Unit,
    onUrlChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null until WebViewPage's factory hands over the created view; every action below does
    // nothing through a null view.
    var webView by remember { mutableStateOf<WebView?>(null) }
    var progress by remember { mutableIntStateOf(0) }
    // The URL is read directly from the view and is not Compose state, so it only refreshes on a
    // recomposition, such as those caused by progress updates.
    val url = webView?.url

    // Recomputed only when the URL or the navigation config changes, so WebView history that
    // changes without a new URL is not picked up.
    val canGoBackInWebView =
        remember(url, navigationConfig) {
            navigationConfig.webBackNavigationEnabled && webView?.canGoBack() == true
        }

    // Takes system back only when in-page back is enabled and the view has history; otherwise
    // system back is left to other handlers.
    BackHandler(enabled = canGoBackInWebView) {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else onNativeBackClick()
    }

    // Reports each new non-null URL to the caller; a null URL is skipped.
    LaunchedEffect(url) {
        webView?.url?.let(onUrlChanged)
    }

    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // Takes all height left over by the fixed 56 dp bar, and clips its children to its own
        // bounds.
        Box(modifier = Modifier.weight(1f).clipToBounds()) {
            WebViewPage(
                page = page,
                getBundle = getBundle,
                updateBundle = updateBundle,
                onWebViewCreated = { webView = it },
                onJsMessageReceived = onJsMessageReceived,
                onProgressChanged = { progress = it },
                modifier = Modifier.fillMaxSize(),
            )

            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = AppColors.divider,
            )

            // Shifted 1 dp down, converted to pixels with the current density, and clipped at the
            // Box's bottom edge.
            ProgressIndicator(
                progress = progress,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .graphicsLayer(translationY = with(LocalDensity.current) { 1.dp.toPx() }),
            )
        }

        // The button's back goes into page history only when this screen is enabled; if not, or
        // when there is no history, it falls back to native back.
        NavigationBar(
            canGoBack = canGoBack,
            onBackClick = {
                val view = webView
                if (enabled && view != null && view.canGoBack()) view.goBack() else onNativeBackClick()
            },
            onForwardClick = { webView?.goForward() },
            onOpenExternalClick = { webView?.url?.let(onOpenInExternalClick) },
            onCopyUrlClick = { webView?.url?.let(onCopyLinkClick) },
            onRefreshClick = { webView?.reload() },
            modifier = Modifier.fillMaxWidth().height(56.dp),
        )
    }
}

/**
 * Hosts the WebView for a page and saves or restores its state through the bundle callbacks
 */
@Composable
fun WebViewPage(
    page: Page,
    getBundle: () -> Bundle?,
    updateBundle: (Bundle) -> Unit,
    onWebViewCreated: (WebView) -> Unit,
    onJsMessageReceived: (String) -> Unit,
    onProgressChanged: (Int) -> Unit,
    modifier: Modifier,
) {
    // Read on every composition; the factory and onRelease see the bundle from the first
    // composition, while update sees the current one.
    val bundle = getBundle()

    // On release the state is written into the existing bundle or a new one, passed to
    // updateBundle, and the view is then destroyed, so the view must not be used after this.
    AndroidView(
        modifier = modifier.testTag(WebViewTestTag.WebView),
        factory = { context ->
            createWebView(context, onWebViewCreated, onJsMessageReceived, onProgressChanged).also { webView ->
                createPopupBridge(webView, page, onJsMessageReceived, context)
                if (bundle != null) webView.restoreState(bundle)
            }
        },
        onRelease = { webView ->
            val state = bundle ?: Bundle()
            webView.saveState(state)
            updateBundle(state)
            webView.destroy()
        },
        // Loads only a page with no saved state (the first one, or a new one from loadUrl).
        update = { webView ->
            if (bundle == null) {
                // The update block runs on every recomposition, so loading is limited to the case
                // with no bundle. Saving straight away gives the caller a bundle, and a later
                // composition that gets it back skips loading.
                webView.loadUrl(page.url)
                updateBundle(Bundle().also { webView.saveState(it) })
            }
        },
    )
}

/**
 * WebViewComponent - Renders a WebView from config
 */
@Composable
fun WebViewComponent(
    component: ConfigHandler,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Both states are collected only while the lifecycle is active, and each new value recomposes
    // the content.
    val page by component.stateOf(Page::class).collectAsStateWithLifecycle()
    val navigationConfig by component.stateOf(ImportViewModel::class).collectAsStateWithLifecycle()

    // canGoBack is always false here, so the open-in-browser button stays invisible and disabled.
    WebViewContent(
        page = page,
        navigationConfig = navigationConfig,
        enabled = enabled,
        canGoBack = false,
        getBundle = { component.getWebViewBundle() },
        updateBundle = { component.updateWebViewState(it) },
        onJsMessageReceived = { component.onJsMessageReceived(it) },
        onNativeBackClick = { component.goBack() },
        onCopyLinkClick = { component.copyUrlToClipboard(it) },
        onOpenInExternalClick = { component.openInExternalBrowser(it) },
        onUrlChanged = { component.onUrlChanged(it) },
        modifier = modifier.background(AppColors.background).systemBarsPadding(),
    )
}

/**
 * Creates and configures the WebView with all necessary settings
 */
fun createWebView(
    context: Context,
    onWebViewCreated: (WebView) -> Unit,
    onJsMessageReceived: (String) -> Unit,
    onProgressChanged: (Int) -> Unit,
): WebView {
    // onWebViewCreated runs at the end of this setup, before WebViewPage adds the popup bridge and
    // restores state.
    val webView =
        WebView(context).apply {
            // Assigns a fixed view ID.
            id = 2131296607

            settings.apply {
                // Appends the provider's agent to the default one, separated by a space. With a
                // default of "A" and a provider value of "B" the result is "A B"; with no default
                // it is "B" alone.
                val defaultUserAgent = settings.userAgentString
                userAgentString =
                    if (defaultUserAgent == null) {
                        UserAgentProvider.userAgent.value
                    } else {
                        "$defaultUserAgent ${UserAgentProvider.userAgent.value}"
                    }
                // JavaScript must be on for JsBridge messages and page scripts to run.
                javaScriptEnabled = true
                // Pinch zoom is enabled but its on-screen buttons are hidden.
                builtInZoomControls = true
                displayZoomControls = false
                // Wide viewport and overview mode together fit wide pages to the screen width on
                // load.
                useWideViewPort = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                allowFileAccess = true
                // Multiple windows are turned off.
                setSupportMultipleWindows(false)
            }

            // Draws the view in a hardware layer.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // Setup JavaScript bridge
            addJavascriptInterface(JsBridge(onJsMessageReceived), "JSBridge")

            // Setup chrome client for progress updates
            webChromeClient = ProgressChromeClient(onProgressChanged)

            // Hand the configured WebView to the caller
            onWebViewCreated(this)
        }

    return webView
}

/**
 * Creates PopupBridge for browser popup support
 */
fun createPopupBridge(
    webView: WebView,
    page: Page,
    onJsMessageReceived: (String) -> Unit,
    context: Context,
): PopupBridge? {
    // This client needs the page's starting URL and the message callback; it is installed either
    // through PopupBridge or directly.
    val webViewClient = LogoutDetectingWebViewClient(page.url, onJsMessageReceived)
    val bridge =
        if (context is ComponentActivity) {
            PopupBridge(
                context,
                webView,
                "com.lannotec.popupbridge",
                webViewClient,
            ).apply {
                setNavigationListener(PopupBridgeNavigationHandler(context))
            }
        } else {
            // Without an activity the client is set directly, so the view still gets page
            // callbacks but has no popup support. A warning is logged and null is returned.
            webView.webViewClient = webViewClient
            Logger.warningLazy(
                IllegalStateException(
                    "WebView created outside of ComponentActivity - PopupBridge will not work",
                ),
            ) { "PopupBridge not created" }
            null
        }

    return bridge
}
