package app.migration2

/** No request is pending. */
data object NoRequest : Request2()
