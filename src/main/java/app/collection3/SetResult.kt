/*
 * A pair of strings for a set, either of which may be null.
 */
package app.collection3

data class SetResult(val urlValue: String?, val value: String?)
