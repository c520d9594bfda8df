package app.rating

import kotlinx.coroutines.flow.Flow

/**
 * Source of the rate-this-app prompt cooldown (CooldownHolder implements; RateThisAppViewModel reads it).
 */
interface CooldownAware {
    fun observeCooldown(): Flow<RateThisAppCooldown>
}
