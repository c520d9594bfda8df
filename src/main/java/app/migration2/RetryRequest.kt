package app.migration2

/**
 * Legacy collections were found, but not all of them have been migrated yet.
 */
data object RetryRequest : Request2()
