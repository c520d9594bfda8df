package app.experiment

/** The experiments the app reads; [key] is the flag key the experiment server knows it by. */
enum class ExperimentKey {
    CONTROL_MAIN_TABS,
    SCAN_FRAME_CAPTURE,
    SCAN_CAMERA_CONFIGURATION,
    POKEMON_BOW_OCR,
    RATE_THIS_APP,
    RATE_THIS_APP_ORDER_COMPLETE;

    val key: String get() = name.lowercase()
}
