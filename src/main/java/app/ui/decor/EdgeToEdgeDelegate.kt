/*
 * Applies edge-to-edge handling for MainActivity: theme attributes are resolved into a fresh
 * TypedValue, and only on versions below Android 13 a hierarchy listener is installed on the
 * window's decor view.
 */
package app.ui.decor

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import base.ComposerContext
import com.lannotec.lannotec.MainActivity

class EdgeToEdgeDelegate(
    activity: MainActivity,
) : ComposerContext(activity) {
    val hierarchyListener = ChildFactory(this, activity)

    override fun applyEdgeToEdge() {
        val mainActivity = activity as MainActivity
        val theme = mainActivity.theme

        resolveTheme(theme, TypedValue())

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val decorView = mainActivity.window.decorView
            (decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
        }
    }
}
