package app.review

/**
 * State of the rate-this-app flow: idle, or showing the Play review (ShowReviewState).
 */
interface CategoryFiltersResponseCompanion
