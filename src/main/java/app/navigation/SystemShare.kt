package app.navigation

import android.content.Intent
import android.net.Uri
import app.settings2.OutputFormat

/** Opens the system share sheet with [text] as plain text. */
fun Marker.shareText(text: String) {
    startShare(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
}

/** Opens the system share sheet with the file at [uri], typed by [format]. */
fun Marker.shareFile(uri: Uri, format: OutputFormat) {
    val type = when (format) {
        OutputFormat.CSV -> "text/csv"
        OutputFormat.PLAIN_TEXT -> "text/plain"
    }
    startShare(
        Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
    )
}

/** Starts the share sheet through the system navigation's application context, so in a new task. */
private fun Marker.startShare(send: Intent) {
    val context = (this as AndroidNavigation).context
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
