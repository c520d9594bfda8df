package app.scan

import app.sheet.SheetVisibility
import app.util.collectWithTimeout

/**
 * Collects the scan list's items; shows the sheet when there are items to save, otherwise calls
 * [ScanListComponent.invokeSuperGet].
 */
class RefreshSuspendLambda(private val owner: ScanListComponent) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val ungrouped = owner.scanListSource.store.items()
        val items = collectWithTimeout(ungrouped)
        // Exactly one path runs. The sheet is shown when items need saving, otherwise
        // invokeSuperGet is called.
        if (owner.hasItemsToSave(items)) {
            owner.sheetVisibility.value = SheetVisibility.VISIBLE
        } else {
            owner.invokeSuperGet()
        }
    }
}
