/*
 * Hands the given items to the card detector's scan trigger.
 */
package app.scan

import app.detection.CardDetector

private suspend fun ScanComponent.loadData(items: List<*>) {
    (scanningUseCase as CardDetector).scanTrigger.trigger(items)
}
