/*
 * Holds a process mode as a plain Int, compared by value.
 */
package app.process

data class ProcessMode(val mode: Int)
