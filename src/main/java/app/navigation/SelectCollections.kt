/*
 * Declares two navigation entries for choosing collections: one holds a live selection view model,
 * and the other is a serializable destination that carries the action and category.
 */
package app.navigation

import app.collection.select.BaseSelectionViewModel
import collection.service.CollectionCategory
import app.collection.select.SelectedCollectionsAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SelectCollections
 */

data class SelectCollections(
	val component: BaseSelectionViewModel
) : NavigationBase()

/**
 * The fixed serial name keeps the encoded type identifier independent of this class's own package
 * and name.
 */
@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.NavigationDestination.SelectCollections")
@Instrumented
public data class SelectCollections2(
	val action: SelectedCollectionsAction,
	val collectionCategory: CollectionCategory,
) : NavigationDestination {
	/**
	 * Defaults the category to LIST when only an action is given.
	 */
	public constructor(action: SelectedCollectionsAction) : this(action, CollectionCategory.LIST)
}
