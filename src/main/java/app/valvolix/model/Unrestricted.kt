package app.valvolix.model

import app.valvolix.ValvoLixResult

/**
 * The user is verified as an adult or the status is unknown: no age restrictions apply.
 */
data object Unrestricted : ValvoLixResult
