package app.experiment

/** The feature flags the app reads; [key] is the flag key the experiment server knows it by. */
enum class FeatureFlag {
    NEW_IMPORT_FLOW,
    SWAP_SET,
    DECK_BUILDER;

    val key: String get() = name.lowercase()
}
