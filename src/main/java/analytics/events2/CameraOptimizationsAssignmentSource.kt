/*
 * Property under the camera optimizations assignment-source key, passing 1; its toString text
 * matches AssignmentSourceEvent's.
 */
package analytics.events2

data class CameraOptimizationsAssignmentSource(
    override val value: String,
) : Property(1, value, "mobile_experiment_android_camera_optimizations_assignment_source") {
    override fun toString() = "AssignmentSource(value=$value)"
}
