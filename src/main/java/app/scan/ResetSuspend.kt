/*
 * Emits a reset event, then clears the channel by emitting null.
 */
package app.scan

private suspend fun ScanComponent.reset() {
    debugLazy { "Cleaning up." }
    eventFlow.emit(ScanEvent.ResetEvent)
    channel.emit(null)
}
