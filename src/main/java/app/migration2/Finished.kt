package app.migration2

/** Every legacy collection has been migrated. */
data object Finished : Request2()
