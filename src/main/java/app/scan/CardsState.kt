package app.scan

/**
 * State of the scan screen's potential-cards list (PotentialCards).
 */
internal interface CardsState
