/*
 * Holds the formatted version line that AppInfoComponent registers and emits.
 */
package appinfo

data class AppVersion(val version: String)
