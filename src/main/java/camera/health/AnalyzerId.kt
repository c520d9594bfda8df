/*
 * Wraps an analyzer's string id as a distinct type that keys the per-analyzer health maps.
 */
package camera.health

@JvmInline
value class AnalyzerId(val value: String)
