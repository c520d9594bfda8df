/*
 * Carries the Android application Context as a single held value.
 */
package app.legacy

import android.content.Context

class AppContextHolder(val applicationContext: Context)
