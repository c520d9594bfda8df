/*
 * Holds the formatted model and manufacturer line that AppInfoComponent registers and emits.
 */
package appinfo

data class DeviceInfo(val details: String)
