package app.collection3

/** Whether a card may be played in a format, as the card API reports it. */
enum class Legality { LEGAL, NOT_LEGAL, BANNED, RESTRICTED }
