package app.navigation

import android.content.Context

/**
 * The system side of navigation (Koin's Marker): what leaves the app goes through the application
 * [context], such as opening a URL in the browser.
 */
class AndroidNavigation(val context: Context) : Marker
