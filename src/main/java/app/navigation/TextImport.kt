package app.navigation

import app.importflow.ImportFlowComponent

/**
 * TextImport
 */

data class TextImport(
	val component: ImportFlowComponent
) : NavigationBase()
