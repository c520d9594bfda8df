package app.navigation

import app.collection.select.BaseSelectionViewModel

/**
 * SelectCollections
 */

data class SelectCollections(
	val component: BaseSelectionViewModel
) : NavigationBase()
