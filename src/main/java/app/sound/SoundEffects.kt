package app.sound

/**
 * The scan sound effects player (SoundPlayer); the scan screen resolves it from Koin.
 */
interface SoundEffects
