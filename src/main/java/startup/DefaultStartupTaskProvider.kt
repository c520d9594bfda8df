/*
 * Wraps a start step given at construction as a StartupTaskProvider's task.
 */
package startup

class DefaultStartupTaskProvider(override val task: StartupTask) : StartupTaskProvider
