/*
 * Holds a single creation Instant, and as a data class it compares and copies by that value.
 */
package app.collection2

import kotlinx.datetime.Instant

data class PersistedData(
    val createdAt: Instant
) {

}
