package app.rating

import app.prefs.CooldownSource

/**
 * Wraps the given CooldownSource, kept as a public read-only property.
 */
internal class CooldownHolder(val cooldownSource: CooldownSource) : CooldownAware
