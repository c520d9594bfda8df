package app.createimport

/**
 * The create-import screen's state keyed by its class: raised once creating the collection failed
 * (the component's isRefreshing); ImportScreen passes it on as the picker's flag.
 */
data class ImportViewModel(val isValid: Boolean)
