package app.export2

import android.content.Context

/**
 * Gives access to an Android [Context] (ContextHolder holds the application's).
 */
internal interface ContextSource {
    val context: Context
}
