package app.tracking

import android.content.Context
import kotlinx.datetime.Instant

/**
 * Counts detections in a row that matched no card and when a no-match was last reported, so
 * no-matches are reported only after several misses and not too often.
 */
class NoMatchTracker(val context: Context) {
    var consecutiveNoMatches: Int = 0
    var lastLoggedAt: Instant = Instant.DISTANT_PAST
}
