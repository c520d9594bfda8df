package app.camera

/**
 * Hooks the scanner calls around each card detection request, for the debug menus. By default a
 * hook ignores the call, which is all the release listener (NoOpScanListener) does.
 */
interface DebugCropHandler {
    fun onDetectionRequest(hashCount: Int, gameCategory: String) {}

    fun onDetectionResponse(detectedCardNames: List<String>, maxConfidence: Double?) {}

    fun onDetectionError(message: String?, exceptionType: String) {}
}
