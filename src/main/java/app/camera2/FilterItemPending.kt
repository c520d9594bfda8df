package app.camera2

/** The result of an analysed frame in which no card was found. */
data object FilterItemPending : CardResult
