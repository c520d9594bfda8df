package app.valvolix.provider

/**
 * Source of the context an AgeSignalsManager is created from.
 */
interface ValvoLixManagerProvider
