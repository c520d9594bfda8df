package app.review

import com.google.android.play.core.review.ReviewInfo

/**
 * Triggers rate flow in play review
 *
 */
data class ShowReviewState(
    val reviewInfo: ReviewInfo,
) : CategoryFiltersResponseCompanion {

    /**
     * Prints as Show(...), with only reviewInfo in the text.
     */
    override fun toString(): String = "Show(reviewInfo=$reviewInfo)"
}
