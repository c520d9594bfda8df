/*
 * Read once from a system property; true selects InterceptorChain in execute.
 */
package app.pipeline

internal val sfgDisabled: Boolean = System.getProperty("io.ktor.internal.disable.sfg") == "true"
