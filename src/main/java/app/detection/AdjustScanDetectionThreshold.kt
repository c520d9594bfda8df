package app.detection

import app.settings2.FrequencyOption
import game.category.GameCategory

/** The detection threshold sent with the card hashes, from the game and the scan sensitivity. */
interface AdjustScanDetectionThreshold {
    suspend fun adjustThreshold(gameCategory: GameCategory, scanSensitivity: FrequencyOption): Int
}
