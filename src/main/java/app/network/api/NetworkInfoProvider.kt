package app.network.api

/** Type the network details holder is bound under; AppContextHolder implements it. */
interface NetworkInfoProvider
