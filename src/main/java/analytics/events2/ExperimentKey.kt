/*
 * Wraps an experiment key as an "experiment_key" Property, passing 3.
 */
package analytics.events2

data class ExperimentKey(
    override val value: String,
) : Property(3, value, "experiment_key") {
    override fun toString() = "ExperimentKey(value=$value)"
}
