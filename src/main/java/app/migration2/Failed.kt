package app.migration2

/** The last migration run, or reading the legacy collections, failed. */
data object Failed : Request2()
