package app.sound

/**
 * Plays the scan sound of the scanned card's price level (value_b under $1, value_l under $10,
 * value_m under $50, value_h from $50; no price counts as bulk).
 */
fun SoundPlayer.playScanSound(marketPrice: Double?) {
    val level = when {
        marketPrice == null || marketPrice < 1.0 -> VolumeLevel.VALUE_BULK
        marketPrice < 10.0 -> VolumeLevel.VALUE_LOW
        marketPrice < 50.0 -> VolumeLevel.VALUE_MID
        else -> VolumeLevel.VALUE_HIGH
    }
    soundIds[level]?.let { soundPool.play(it, 1f, 1f, 1, 0, 1f) }
}
