package app.feature

/** The CSV output settings before the stored fields are read. */
internal object Initial : FeatureMarker()
