package app.collection2

import vd.o_2

/**
 * As a data class, two instances are equal whenever their createdAt values are equal.
 */
data class PersistedData(
    val createdAt: o_2
) {

}
