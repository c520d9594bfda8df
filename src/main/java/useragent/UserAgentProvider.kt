package useragent

import android.os.Build

/**
 * The app's user agent: a fixed prefix, the device model and the SDK level. The web view appends it
 * to its own.
 */
object UserAgentProvider {
    val userAgent: Lazy<String> = lazy {
        "SampleShop/embedded-mobile-app/5.0.18_707/${Build.MODEL}/Android/${Build.VERSION.SDK_INT}"
    }
}
