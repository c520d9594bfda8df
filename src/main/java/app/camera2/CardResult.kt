package app.camera2

/** The card-detection result of one analysed frame ([PotentialCard] when a card was found). */
interface CardResult
