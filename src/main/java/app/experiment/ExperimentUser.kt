package app.experiment

/** The user that experiment variants are fetched for; a signed-out user has no [userId]. */
data class ExperimentUser(val userId: String?, val deviceId: String?)
