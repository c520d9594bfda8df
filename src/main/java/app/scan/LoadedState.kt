/*
 * Shown state holding the scan configuration and the OCR detection flag; its toString prints under
 * the label Loaded.
 */
package app.scan

internal data class LoadedState(
    val configuration: ScanConfiguration,
    val isPokemonOcrDetectionEnabled: Boolean,
) : ShownState {
    override fun toString() =
        "Loaded(" +
            "configuration=$configuration, " +
            "isPokemonOcrDetectionEnabled=$isPokemonOcrDetectionEnabled" +
            ")"
}
