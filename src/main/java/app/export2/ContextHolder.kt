/*
 * Exposes a given Android Context through the ContextSource interface.
 */
package app.export2

import android.content.Context

internal class ContextHolder(override val context: Context) : ContextSource
