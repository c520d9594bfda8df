package app.compose

/**
 * errorMessage and both actions default to null, while title and message are required.
 */
data class TCGModalConfig(
    val type: FeatureOwner,
    val title: String,
    val message: String,
    val errorMessage: String? = null,
    val primaryAction: TCGModalAction? = null,
    val secondaryAction: TCGModalAction? = null
) : AlertConfig
