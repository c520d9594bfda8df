package app.detection

import app.navigation.PushNewAction
import app.navigation.ScanDebugMenuDestination
import dialogs.navigate

/** Opens the scan debug menu (the scan screen's long press). */
class SearchHandler {
    suspend operator fun invoke() = navigate(PushNewAction(ScanDebugMenuDestination.INSTANCE))
}
