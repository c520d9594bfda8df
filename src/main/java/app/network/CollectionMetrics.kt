package app.network

/** The counts of a successful collections load: collections, items and their total market value. */
data class CollectionMetrics(
    val accounts: Int,
    val items: Int,
    val totalMarketValue: Double,
)
