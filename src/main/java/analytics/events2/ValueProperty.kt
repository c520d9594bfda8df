/*
 * An EventValue whose final name and String value are set at construction.
 */
package analytics.events2

abstract class ValueProperty(
    final override val name: String,
    override val value: String,
) : EventValue(value)
