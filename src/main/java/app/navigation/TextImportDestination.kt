/*
 * Serializable destination holding a TextImportMode; toString prints TextImport instead of the
 * class name.
 */
package app.navigation

import app.importflow.TextImportMode
import kotlinx.serialization.Serializable

@Serializable
public data class TextImportDestination(val mode: TextImportMode) : NavigationDestination {
    override fun toString(): String = "TextImport(mode=$mode)"
}
