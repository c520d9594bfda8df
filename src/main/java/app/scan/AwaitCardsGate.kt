/*
 * Suspends the caller until the search handler's await call returns.
 */
package app.scan

internal suspend fun ScanComponent.awaitCardsGate() {
    searchHandler.await()
}
