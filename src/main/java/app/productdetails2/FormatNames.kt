package app.productdetails2

/**
 * Names of the Magic formats.
 */
public val formats: Set<String> = setOf(
    "commander",
    "modern",
    "pauper",
    "vintage",
    "duel",
    "standard",
    "pioneer",
    "legacy",
    "brawl",
    "oathbreaker"
)
