/*
 * Camera optimizations variant Property, passing 1; toString labels it only "Variant".
 */
package analytics.events2

data class CameraOptimizationsVariant(
    override val value: String,
) : Property(1, value, "mobile_experiment_android_camera_optimizations") {
    override fun toString() = "Variant(value=$value)"

}
