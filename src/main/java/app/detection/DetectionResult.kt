package app.detection

/**
 * Outcome of one card detection: a confident match, several plausible candidates, or no match.
 */
sealed interface DetectionResult

/**
 * No card matched the scanned frame or OCR batch.
 */
data object ScanResultHolder : DetectionResult
