/*
 * Groups the scan preferences: the sound flag, the sensitivity and the prompting option.
 */
package app.settings2

data class ScanSettings(
    val isPlaySoundsEnabled: Boolean,
    val scanSensitivity: FrequencyOption,
    val scanPrompting: PriorityOption
)
