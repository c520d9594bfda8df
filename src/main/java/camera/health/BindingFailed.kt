/*
 * Anomaly that wraps an exception and is reported under the fixed label binding_failed.
 */
package camera.health

data class BindingFailed(val throwable: Exception) : Anomaly {
    override val label = "binding_failed"
}
