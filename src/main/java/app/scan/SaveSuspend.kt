/*
 * Emits the save request on the same channel that reset clears with null.
 */
package app.scan

private suspend fun ScanComponent.save(request: SaveRequest) {
    channel.emit(request)
}
