/*
 * Serializable destination carrying a FileImportSource mode, stored under a fixed serial name that
 * stays stable if this class is renamed.
 */
package app.navigation

import app.collection.importer.FileImportSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.NavigationDestination.FileImport")
data class FileImportDestination(
    val mode: FileImportSource,
) : NavigationDestination {
    override fun toString(): String = "FileImport(mode=$mode)"
}
