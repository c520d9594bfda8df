/*
 * Guesses a MIME type from the extension in a URL's last path segment; blank or extensionless
 * input gives null.
 */
package app.util

import android.webkit.MimeTypeMap
import app.common.mimeTypesByExtension
import java.util.Locale

fun String.getMimeType() = this.takeIf { it.isNotBlank() }
    ?.substringBefore('#')
    ?.substringBefore('?')
    ?.substringAfterLast('/')
    ?.substringAfterLast('.', "")
    ?.takeIf { it.isNotBlank() }
    ?.lowercase(Locale.ROOT)
    ?.let {
        // The app's own table is consulted before the platform map.
        mimeTypesByExtension[it] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
    }
