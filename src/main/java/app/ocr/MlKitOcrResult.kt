package app.ocr

/**
 * The text ML Kit recognized in one frame.
 */
data class MlKitOcrResult(val text: String)
