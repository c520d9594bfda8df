package camera.health

/**
 * Something the camera health monitor noticed; [label] names its kind in reports.
 */
sealed interface Anomaly {
    val label: String
}
