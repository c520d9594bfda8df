package app.errors

/** A failure the app itself detects (e.g. no camera for the selector), with its message. */
class AppException(message: String) : Exception(message)
