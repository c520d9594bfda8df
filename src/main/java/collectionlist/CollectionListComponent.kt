package collectionlist

import app.collection3.ListId
import app.collection5.CollectionListViewItem
import kotlinx.coroutines.flow.StateFlow
import sorting.SortOrder
import kotlin.reflect.KClass

/**
 * What the collection list screen needs from its component: the registered states, read by class,
 * and the handlers of the screen's actions.
 */
interface CollectionListComponent {
    fun <T : Any> state(kClass: KClass<T>): StateFlow<T>

    fun onSearchQuery(query: String)
    fun onSortChange(sort: SortOrder)
    fun onCollectionClick(item: CollectionListViewItem)
    fun onEditClick(listId: ListId)
    fun onShareCollectionClick(listId: ListId)
    fun onDuplicateCollectionClick(listId: ListId)
    fun onDeleteCollectionClick(listId: ListId)
    fun onDeleteSelectedClick()
    fun onSelectMultipleClick()
    fun onImportTextClick()
    fun onImportFileClick(uri: String)
    fun onPullToRefresh()
    fun retryMigration()
    fun skipMigration()
    fun onSelectMultipleInitiated(listId: ListId)
    fun onCloseSelectMultipleModeClick()
    fun onLoginClick()
    fun onSignupClick()
    fun onTryAgainClick()
    fun onSignOutClick()
    fun onContactCustomerExperienceClick()
    fun onImportToSellerPortalClick(listId: ListId)
    fun onCreateCollectionClick()
    fun onImportClick()
}

/** The sort the list is shown in. */
data class SortState(val sort: SortOrder)

/** What the list area shows. */
sealed interface ListContentState

data class LoadedListState(val collections: List<CollectionListViewItem>) : ListContentState

data class MigratingListState(val progress: Float) : ListContentState

data object GuestListState : ListContentState

data object ErrorListState : ListContentState

/** The session can't be used any more; only signing out helps. */
data object SessionErrorListState : ListContentState

sealed interface SelectionState

data object BrowsingState : SelectionState

data class SelectingState(val selected: Set<ListId>) : SelectionState

data class RefreshState(val isRefreshing: Boolean)

data class MigrationDialogState(val showDialog: Boolean)

sealed interface SellerPortalState

data object SellerPortalAvailable : SellerPortalState

data object SellerPortalUnavailable : SellerPortalState

/** The entries of the add button's menu. */
sealed interface AddMenuState

data object FullAddMenu : AddMenuState

data object ImportSheetAddMenu : AddMenuState

/** The bottom sheet open over the list. */
sealed interface CollectionListSheet

data class CollectionActionsSheet(val listId: ListId) : CollectionListSheet

data class SortSheet(val state: SortState) : CollectionListSheet

data object ListActionsSheet : CollectionListSheet

/** The delete confirmation waiting for an answer. */
sealed interface DeleteDialogState

data class DeleteSingleDialog(val listId: ListId) : DeleteDialogState

data class DeleteMultipleDialog(val count: Int) : DeleteDialogState
