package analytics.events2

/**
 * Subclasses supply name and may replace value; value is stored unchecked, null included.
 */
abstract class EventValue(open val value: Any?) {
    abstract val name: String
}
