package app.valvolix.model

import app.valvolix.ValvoLixResult

/**
 * A supervised user; the bounds of the age range are null when Play does not report them.
 */
data class Supervised(val ageLower: Int?, val ageUpper: Int?) : ValvoLixResult
