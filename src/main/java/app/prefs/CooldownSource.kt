package app.prefs

/**
 * Records when the rating prompt was last requested, which starts its cooldown.
 */
interface CooldownSource {
    suspend fun saveLastRequestTime()
}
