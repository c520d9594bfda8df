package app.review

/** No review to show. */
object IdleReviewState : CategoryFiltersResponseCompanion {
    override fun toString(): String = "Idle"
}
