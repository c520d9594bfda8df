package app.navigation

import app.importflow.TextImportComponent as ImportFlowComponent

/**
 * TextImport
 */

data class TextImport(
	val component: ImportFlowComponent
) : NavigationBase()
