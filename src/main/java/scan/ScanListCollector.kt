/*
 * Refreshes, on collect, the storage that the provider returns for ScanningTabObject once the
 * provider is cast to ScanListRepositoryFactory; a provider of any other type throws
 * ClassCastException.
 */
package scan

import app.settings.ScanListRepositoryFactory
import app.settings.Scannable
import app.settings.ScanningTabObject
import tasks.DependencyMarker

class ScanListCollector(val scanListSourceProvider: Scannable) : DependencyMarker {
    override suspend fun collect() {
        (scanListSourceProvider as ScanListRepositoryFactory).storageFor(ScanningTabObject).refresh()
    }
}
