package app.clipboard

import android.content.Context

/** Reaches the system clipboard through [context]. */
interface ClipboardService {
    val context: Context
}

class AndroidClipboardService(override val context: Context) : ClipboardService
