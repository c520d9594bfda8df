package app.sound

/**
 * Price level of a scanned card; each level has its own sound (res/raw value_b, value_l, value_m, value_h).
 */
enum class VolumeLevel {
    VALUE_BULK,
    VALUE_LOW,
    VALUE_MID,
    VALUE_HIGH,
}
