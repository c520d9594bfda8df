package app.scan

import analytics.events2.AddToExistingListEvent
import analytics.events2.AddToNewList
import analytics.events2.AnalyticsTrackerHolder
import app.collection.select.AddScanListAction
import app.collection3.QuantifiedProduct
import app.compose.ErrorType
import app.navigation.CreateCollectionFromScanList
import app.navigation.PushNewAction
import app.navigation.SelectCollections2
import app.navigation.WebViewScreen
import app.ui.dialog.ButtonTexts
import app.ui.dialog.ConfirmState
import app.ui.dialog.DialogUiState
import app.ui.dialog.HiddenState
import com.lannotec.lannotec.scan.ScanScreenTestTag.ExitConfirmationDialog
import kotlinx.coroutines.flow.MutableStateFlow
import app.webview.WebViewUrl
import app.scanmode.CollectionScanMode
import app.scanmode.HomeScanMode
import app.scanmode.ScanMode
import app.settings.CollectionScanListKey
import app.settings.ScanListRepositoryFactory
import app.settings.Scannable
import app.settings.ScanningTabObject
import app.collection3.ProductsSource
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.R
import dialogs.navigate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * Saving the scan list (the scan BaseViewModel of the SCAN tab and of Scanning): from the home scan into a new or an
 * existing collection, from a collection's scan into that collection, with the products' bulk upload (the collection's
 * products are then fetched again).
 */
class SaveScannedProductsComponent(
    componentContext: ComponentContext,
    private val scanMode: ScanMode,
    scanListSourceProvider: Scannable,
    private val productsSource: ProductsSource,
) : BaseViewModel(componentContext) {

    private val scanList = (scanListSourceProvider as ScanListRepositoryFactory).storageFor(
        when (scanMode) {
            HomeScanMode -> ScanningTabObject.INSTANCE
            is CollectionScanMode -> CollectionScanListKey(scanMode.collectionId)
        },
    )

    init {
        // The save button: add to the scanned collection, or pick a new or an existing one; enabled once something
        // is on the list.
        registerState(SaveOption::class, saveOption(false)) {
            scanList.store.observeProducts().map { saveOption(it.isNotEmpty()) }
        }
    }

    // The exit confirmation (SaveScannedProductsState's dialog): back from a collection's scan while its scans are not added.
    val dialog = MutableStateFlow<DialogUiState>(HiddenState())
    private val exitCallback = registerBackHandler(false) { onBackClick() }

    init {
        launch { scanList.store.observeProducts().collect { exitCallback.isEnabled = scanMode is CollectionScanMode && it.isNotEmpty() } }
    }

    fun onBackClick() {
        dialog.value = ConfirmState(ButtonTexts(ExitConfirmationDialog.PrimaryButton, ExitConfirmationDialog.SecondaryButton, ExitConfirmationDialog.Dismiss), false)
    }

    /** The exit confirmation's confirm adds the scans to the collection, its other button leaves without them. */
    fun onSaveDialogConfirmClick() {
        dialog.value = HiddenState()
        onAddClick()
    }

    fun onSaveDialogActionClick() {
        dialog.value = HiddenState()
        goBack()
    }

    fun onSaveDialogDismissClick() {
        dialog.value = HiddenState()
    }

    private fun saveOption(isEnabled: Boolean): SaveOption = when (scanMode) {
        HomeScanMode -> SavePickerOption(isEnabled)
        is CollectionScanMode -> SaveToCollectionOption(isEnabled)
    }

    // The scan component whose context this is: a guest's save gets its log-in prompt (launchAuth).
    private val scanComponent get() = componentContext as ScanComponent

    fun onSaveToNewCollectionClick() = scanComponent.launchAuth {
        AnalyticsTrackerHolder.Instance.trackExperiment(AddToNewList.INSTANCE, emptyList())
        Logger.debugLazy { "Added items to new collection" }
        navigate(PushNewAction(CreateCollectionFromScanList.INSTANCE))
    }

    fun onSaveToExistingCollectionClick() = scanComponent.launchAuth {
        AnalyticsTrackerHolder.Instance.trackExperiment(AddToExistingListEvent.INSTANCE, emptyList())
        Logger.debugLazy { "Added items to existing collection" }
        navigate(PushNewAction(SelectCollections2(AddScanListAction.INSTANCE)))
    }

    /** The log-in prompt's Log in and Sign up: the account's web page, the prompt closed. */
    fun onLogInClick() = openAccountPage(scanComponent.links.loginUrl)

    fun onSignUpClick() = openAccountPage(scanComponent.links.signupUrl)

    private fun openAccountPage(url: String) {
        scanComponent.onLoginPromptDismissed()
        launch { navigate(PushNewAction(WebViewScreen(WebViewUrl(url)))) }
    }

    /**
     * Adds the collection's scan list to the collection in one request, then empties that list and leaves the
     * scanner. A failure keeps the list and shows the error.
     */
    fun onAddClick() = launch {
        val collectionId = (scanMode as CollectionScanMode).collectionId
        val products = scanList.store.observeProducts().first()
        try {
            productsSource.uploadItems(collectionId, products.map { QuantifiedProduct(it.quantity, it.id, it.sku) }, true)
        } catch (e: Exception) {
            Logger.error("Adding the scan list to $collectionId failed", e)
            showMessage(ErrorType.ERROR, resources.getString(R.string.unexpected_error_message))
            return@launch
        }
        scanList.clearItems()
        showMessage(ErrorType.SUCCESS, resources.getString(R.string.submit_success_added_scan_list))
        goBack()
    }
}
