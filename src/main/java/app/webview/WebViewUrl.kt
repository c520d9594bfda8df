/*
 * Serializable URL holder. The fixed serial name keeps its encoded type name stable.
 */
package app.webview

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
@SerialName("com.lannotec.lannotec.webview.WebViewUrl")
data class WebViewUrl(
    val url: String
)
