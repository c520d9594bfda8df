package app.experiment

/** Where variants are read from: the experiment client, or the fallback (control and off) variants. */
enum class ExperimentStatus { CLIENT, FALLBACK }
