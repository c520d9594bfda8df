package app.migration2

/**
 * A state of the legacy collection migration, such as [InProgress] or [Skipped].
 */
abstract class Request2
