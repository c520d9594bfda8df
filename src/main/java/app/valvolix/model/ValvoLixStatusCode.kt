/*
 * A failed age check carries one of these as ValvoLixException.errorCode, and its name appears in
 * the exception message.
 */
package app.valvolix.model

/**
 * Kinds of Play Age Signals failures.
 */
enum class ValvoLixStatusCode {
    API_NOT_AVAILABLE,
    INTERNAL_ERROR,
    NETWORK_ERROR,
    PLAY_STORE_NOT_FOUND,
    PLAY_STORE_VERSION_OUTDATED,
    PLAY_SERVICES_VERSION_OUTDATED,
    CANNOT_BIND_TO_SERVICE,
    PLAY_SERVICES_NOT_FOUND,
    CLIENT_TRANSIENT_ERROR,
    UNKNOWN,
}
