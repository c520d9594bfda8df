/*
 * Wraps a device model string as a "device_model" Property, passing 3.
 */
package analytics.events2

data class DeviceModel(
    override val value: String,
) : Property(3, value, "device_model") {
    override fun toString() = "DeviceModel(value=$value)"
}
