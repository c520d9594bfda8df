package appinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.navigation.AndroidNavigation
import app.navigation.Marker

/** Puts [text] on the system clipboard through the system navigation's application context. */
fun Marker.copyToClipboard(text: String) {
    val clipboard = (this as AndroidNavigation).context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}
