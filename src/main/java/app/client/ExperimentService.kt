package app.client

import app.experiment.ExperimentStatus
import app.experiment.ExperimentUser

/** Loads the experiment variants. */
interface ExperimentService {
    /** Fetches the variants for [user]. */
    suspend fun initialize(user: ExperimentUser): Result<Unit>

    /** Makes the variants come from [status] until the next successful initialize. */
    fun forceEnable(status: ExperimentStatus)
}
