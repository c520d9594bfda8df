package app.review

import app.experiment.ExperimentStatus

/** A rate-this-app experiment's [group], where the assignment came from and the variant's payload. */
data class ExperimentVariant<T>(val source: ExperimentStatus, val payload: Any?, val group: T)

/** The assignment source as the analytics property reports it. */
object ExperimentVariantSource {
    fun of(source: ExperimentStatus): String = source.name.lowercase()
}
