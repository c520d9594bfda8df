package app.valvolix

/**
 * Outcome of an age check: model.Unrestricted or model.Supervised with the user's age range.
 */
interface ValvoLixResult
