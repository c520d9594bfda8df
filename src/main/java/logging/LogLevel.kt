package logging

/** Severity of a log line, lowest first; Logger and CrashLogger compare levels by this order. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }
