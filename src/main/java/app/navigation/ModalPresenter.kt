package app.navigation

import app.compose.TcgAlertConfig
import app.compose.TcgModalConfig

/**
 * The alert service: shows an alert sheet or a modal. Holders typed as [SecondaryMarker] cast to
 * it.
 */
interface ModalPresenter : SecondaryMarker {
    suspend fun showSheet(alertConfig: TcgAlertConfig)

    suspend fun showModal(modalConfig: TcgModalConfig)
}
